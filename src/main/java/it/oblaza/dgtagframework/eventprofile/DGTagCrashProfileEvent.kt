/*
 * Accumulates one crash event downloaded from a tag: summary fields, calibration status and
 * acceleration samples. Calls must follow the download order. addSummaryInfo_pt1 fills the header.
 * addSummaryInfo_pt2 stores the calibration and sizes the builder to expectedSamplesNumber.
 * addSample slots each sample by its index. finalize then copies the filled slots into
 * profileSamplesArray. Samples that arrive before part two are dropped, because until then the
 * builder is empty.
 */
package it.oblaza.dgtagframework.eventprofile

import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.model.DGTCrashType
import it.oblaza.dgtagframework.model.DGTagCalibrationStatus
import it.oblaza.dgtagframework.utilities.extension.getDGTCrashTypeFromTagCode

class DGTagCrashProfileEvent {
    private val TAG = "DGTagCrashProfileEvent"

    var eventId: Int = -1
        private set

    var timestamp: Int = 0
        private set

    var hundredthsSecond: Int = 0
        private set

    var crashType: DGTCrashType = DGTCrashType.CRASH
        private set

    //max acceleration
    var maxAccelerationModule: Int = 0
        private set

    var dgTagCalibrationStatus: DGTagCalibrationStatus = DGTagCalibrationStatus()
        private set

    var profileSamplesArray: ArrayList<DGTagProfileSample> =  ArrayList()
        private set


    /**
     * Stays at 750 (TOTAL_CRASH_SAMPLE), since the setter is private and this class never assigns
     * it; the value both bounds addSample and sizes the builder.
     */
    internal var expectedSamplesNumber: Int = DGTagCrashProfileEvent.TOTAL_CRASH_SAMPLE
        private set

    //viene dimensionato su expectedSamplesNumber alla ricezione della seconda parte del sommario
    internal var profileSamplesArrayBuilder:Array<DGTagProfileSample?> =  arrayOfNulls(size = 0)
        private set

    internal fun addSample(sample: DGTagProfileSample) {

        // Before addSummaryInfo_pt2 the builder has size 0, so this check rejects every sample.
        if (sample.index < 0 || sample.index >= expectedSamplesNumber || sample.index >= profileSamplesArrayBuilder.size) {
            Log.e(TAG, "Index out of bound")
            return
        }

        Log.d(TAG, "dwn_tst :: addSample in position $sample.index")

        // A repeated index overwrites the earlier sample, so resent packets replace entries rather
        // than duplicate them.
        profileSamplesArrayBuilder[sample.index.toInt()] = sample
    }

    //Frame 0_0
    internal fun addSummaryInfo_pt1(
        eventId: Int,
        timestamp: Int,
        hundredthsSecond: Int,
        crashTypeCode: Byte,
        maxAccelerationModule: Int
    ) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.hundredthsSecond = hundredthsSecond;
        this.crashType = crashTypeCode.getDGTCrashTypeFromTagCode();
        this.maxAccelerationModule = maxAccelerationModule;
    }

    internal fun addSummaryInfo_pt2(dgTagCalibrationStatus: DGTagCalibrationStatus) {
        this.dgTagCalibrationStatus = dgTagCalibrationStatus;

        // Calling this again discards every sample already stored.
        this.profileSamplesArrayBuilder=  arrayOfNulls(size = expectedSamplesNumber)
    }

    internal fun printProfileSamplesList() {
        Log.d(TAG, "dwn_tst printProfileSamplesList size: " + profileSamplesArray.size)
        for (p in profileSamplesArray) {
            Log.d(TAG, "dwn_tst : $p")
        }
    }


    /**
     * Empty slots are skipped, so if index 5 never arrived the list holds 749 samples, and from
     * position 5 onward an entry's position no longer equals its index.
     */
    internal fun finalize() {
        //devo riempire l'array profileSamplesArray con i valori di profileSamplesArrayBuilder rimuovendo tutti gli indici che hanno valore null
        this.profileSamplesArray= profileSamplesArrayBuilder.filterNotNull().toCollection(ArrayList())
    }

    override fun toString(): String {
        return "DGTagProfileEvent(expectedSamplesNumber=$expectedSamplesNumber, profileSamplesArrayBuilder=${profileSamplesArrayBuilder.contentToString()}, eventId=$eventId, timestamp=$timestamp, hundredthsSecond=$hundredthsSecond, crashType=$crashType, maxAccelerationModule=$maxAccelerationModule, dgTagCalibrationStatus=$dgTagCalibrationStatus, profileSamplesArray=$profileSamplesArray)"
    }

    companion object {
        private const val TOTAL_CRASH_SAMPLE = 750
        const val TOTAL_SUMMARY_FRAME = 2
    }

}
