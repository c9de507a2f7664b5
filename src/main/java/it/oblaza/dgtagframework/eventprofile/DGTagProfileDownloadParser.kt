package it.oblaza.dgtagframework.eventprofile

import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagCalibrationStatus
import it.oblaza.dgtagframework.utilities.extension.data.toHexString
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder

/*
* Il processo ha tre fasi principali per la ricezione dei pacchetti di download del profilo
* Fase 1 :
* ricezione del sommario tramite SUMMARY_IDX_PT1
*
* Fase 2:
* ricezione del seguito del sommario tramite SUMMARY_IDX_PT2.
* Questi contiene lo stato di calibrazione del tag.
*
* fase 3:
* vera e propria ricezione dei frame del profilo
* ogni pacchetto contiene l’indice del frame e i valori di accelerazione x, y, z
* */
class DGTagProfileDownloadParser(
    internal val dgTag: DGTag,
    internal val dgTagPeripheralManagerDelegate:WeakReference<DGTagProfileDownloadParserDelegate>

) {
    /**
     * True from initDownload until abortDownload or resetDownload.
     */
    internal var busy = false

    /**
     * Internal state ====================================================
     */
    internal var isMassiveDownloadTerminated = false
    internal var profileEvent: DGTagCrashProfileEvent? =null
    private var globalFramesCounter = 0

    //chiede al tag di interrompere il download solo se c'è un evento in ricezione
    private fun abortDownload() {
        // With no event in progress there is nothing to cancel on the tag; busy is cleared either
        // way and profileEvent is kept.
        if (profileEvent != null) {
            dgTag.dgTagPeripheralMgr?.requestCrashDownloadAbort()
        }

        busy = false

    }

    internal fun getNullSampleIndexInProfile(): Int? {
        Log.d(TAG, "dwn_tst :: getNullSampleIndexInProfile")
        // -1 means no download, null means no gaps, otherwise the packet index to request again,
        // e.g. a gap at sample 0 returns 2.
        val profileEvent = profileEvent ?: return -1
        // Without the summary's second part the buffer is empty: the download is asked for again from the start.
        if (profileEvent.profileSamplesArrayBuilder.isEmpty()) return SUMMARY_IDX_PT1

        // From here on, each sample packet is reported as a recovered missing packet instead of as
        // progress.
        if (!isMassiveDownloadTerminated) {
            isMassiveDownloadTerminated = true;
        }
        //ritorna il numero di pacchetto del primo campione mancante (indice + 2), null se non ne mancano
        for (i in 0 until minOf(profileEvent.expectedSamplesNumber, profileEvent.profileSamplesArrayBuilder.size)) {
            val data = profileEvent.profileSamplesArrayBuilder[i]
            if (data == null) {
                return i+2
            }
        }
        return null
    }

    internal fun initDownload() {
        profileEvent = DGTagCrashProfileEvent()
        busy = true
        isMassiveDownloadTerminated = false
        Log.d(TAG, "Busy: $busy")
    }

    internal fun parseProfile(data: ByteArray) {
        val profileEvent = profileEvent ?: run {
            Log.e(TAG, "Profile Event must be initialized")
            return }

        // calcolo i frame ricevuti
        //Counting Received frames Globally
        globalFramesCounter++

        if (data.size < 2) {
            // globalFramesCounter has already counted this packet, so short and malformed packets
            // are included in it.
            Log.e(TAG, "Packet too short: missing index")
            return
        }

        //recupero l'indice del frame per capire che pacchetto ho ricevuto: riepilogo o avanzamento
        val idx: Short = ByteBuffer.wrap(data.copyOfRange(0, 2)).order(java.nio.ByteOrder.LITTLE_ENDIAN).getShort()

        //a partire dall'indice capisco che tipo di pacchetto sto ricevendo
        Log.d(TAG, "dwn_tst :: parseProfile $idx :: ${data.toHexString()}")
        when (idx) {

            0.toShort() -> {
                //TimeStamp 0_0
                if (data.size < 12) {
                    Log.e(TAG, "Malformed summary packet: aborting download")
                    abortDownload()
                    return
                }
                // eventId is read as unsigned, e.g. bytes FF FF give 65535, while
                // maxAccelerationModule stays signed.
                profileEvent.addSummaryInfo_pt1(
                    eventId = ByteBuffer.wrap(data.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).short.toInt().let { if (it < 0) it + 65536 else it },
                    timestamp = ByteBuffer.wrap(data.copyOfRange(4, 8)).order(ByteOrder.LITTLE_ENDIAN).int,
                    hundredthsSecond = data[8].toInt().and(0xFF),
                    crashTypeCode = data[9],
                    maxAccelerationModule = ByteBuffer.wrap(data.copyOfRange(10, 12)).order(ByteOrder.LITTLE_ENDIAN).short.toInt(),
                )
                // A zero timestamp marks the summary as invalid, and part 2 checks for it.
                if (profileEvent.timestamp == 0) {
                    Log.e(TAG, "Malformed summary packet: aborting download")
                    abortDownload()
                    return
                }
                Log.d(TAG, "dwn_tst :: addSummary pt1 :: ${profileEvent.timestamp} :: ${profileEvent.eventId}")
                return
            }
            1.toShort()  -> {
                //event profile summary Frame 1_0
                if (profileEvent.timestamp == 0 || data.size < 12) {
                    Log.e(TAG, "Malformed summary packet: aborting download")
                    abortDownload()
                    return
                }
                //prendo i dati a partire dall'indice 2 poichè ho già recuperato l'indice dei pacchetti
                val sliceData = data.copyOfRange(2, data.size)
                profileEvent.addSummaryInfo_pt2(
                    dgTagCalibrationStatus = DGTagCalibrationStatus(
                        calStatus = sliceData[0].toInt(),
                        calUpDown = sliceData[1].toFloat(),
                        calSinB = ByteBuffer.wrap(sliceData.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).short.toFloat(),
                        calCosB = ByteBuffer.wrap(sliceData.copyOfRange(4, 6)).order(ByteOrder.LITTLE_ENDIAN).short.toFloat(),
                        calSinG = ByteBuffer.wrap(sliceData.copyOfRange(6, 8)).order(ByteOrder.LITTLE_ENDIAN).short.toFloat(),
                        calCosG = ByteBuffer.wrap(sliceData.copyOfRange(8, 10)).order(ByteOrder.LITTLE_ENDIAN).short.toFloat(),
                    )
                )
                Log.d(TAG, "dwn_tst :: addSummary pt2 :: ${profileEvent.timestamp} :: ${profileEvent.eventId}")
                return
            }
            else                            -> {
                if (profileEvent.expectedSamplesNumber == 0) {
                    Log.e(TAG, "Unexpected packet. Missing index. Abort")
                    abortDownload()
                    return
                }

                val i = idx - 2

                // Indexes past the expected count are ignored without aborting the download.
                if (i > profileEvent.expectedSamplesNumber) {
                    Log.i(TAG, "dwn_tst sample $i index > expected sample number: break!")
                    return
                }
                if (data.size < 8) {
                    Log.e(TAG, "Malformed sample packet $idx: discarded")
                    return
                }
                val sample = DGTagProfileSample(

                    index = (idx - 2).toShort(),
                    timestamp = ((idx * 0.01 + (profileEvent.timestamp - 4)) * 1000).toLong(),
                    xAcc = ByteBuffer.wrap(data.copyOfRange(2, 4)).order(ByteOrder.LITTLE_ENDIAN).short,
                    yAcc = ByteBuffer.wrap(data.copyOfRange(4, 6)).order(ByteOrder.LITTLE_ENDIAN).short,
                    zAcc = ByteBuffer.wrap(data.copyOfRange(6, 8)).order(ByteOrder.LITTLE_ENDIAN).short,
                )
                // A sample that addSample drops still triggers the delegate call below.
                profileEvent.addSample(sample = sample)

                // The delegate is held weakly; if it has been collected, the notification is
                // skipped.
                if (isMassiveDownloadTerminated) {
                    Log.d(TAG, "dwn_tst :: isMassiveDownloadTerminated :: invoke didMissingPacketReceivedFor")
                    dgTagPeripheralManagerDelegate.get()?.didMissingPacketReceivedFor(dgTag)
                } else {
                    //notifico al delegato l'avanzamento del download
                    val progress = idx / 751.0f
                    dgTagPeripheralManagerDelegate.get()?.crashProfileProgressDidChange(
                        progress,
                        profileEvent.eventId,
                        dgTag
                    )
                }

                return
            }
        }
    }

    /**
     * Unlike abortDownload, this drops the event and sends nothing to the tag;
     * isMassiveDownloadTerminated stays true until initDownload.
     */
    internal fun resetDownload() {
        profileEvent = null
        busy = false
        isMassiveDownloadTerminated = true
    }



    /**
     * Constants =======================================================
     */

    companion object {
        const val TAG = "DGTagProfileDownloadParser"

        const val INVALID_IDX = -1
        const val SUMMARY_IDX_PT1 = 0
        const val SUMMARY_IDX_PT2 = 1



    }
}
