/*
 * Builds the JSON text for tag events sent over MQTT. encode wraps an event in an envelope of app,
 * user and tag identity plus connection, firmware and timing fields, and parses the event's
 * rawPayload as a JSON object to nest under "data". encodePayloadEvent builds a payload for one
 * event type. It fills a mutable map from tag state, an optional location and the loosely typed
 * eventInfos map, turns enum values into numeric codes, and serializes the map with
 * convertToJsonString. The two private helpers turn profile samples and locations into short-keyed
 * maps that several payload types embed.
 */
package it.oblaza.dgtagframework.uploadevents

import it.oblaza.dgtagframework.dfuService.DGTagDFUError
import it.oblaza.dgtagframework.eventprofile.DGTagProfileSample
import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.model.DBEventType
import it.oblaza.dgtagframework.model.DGTCrashType
import it.oblaza.dgtagframework.model.DGTEvent
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagEventLocation
import it.oblaza.dgtagframework.model.TripStatus
import it.oblaza.dgtagframework.utilities.convertToJsonString
import it.oblaza.dgtagframework.utilities.extension.toEpochMillis

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

class UTMQTTMessageEncoder {
    companion object {
        /**
         * Equals the literal 1 that encode writes into "sT", although encode does not read this
         * constant.
         */
        const val SOURCE_TYPE_TAG = 1
    }

    // Convert DGTagProfileSample to a Map suitable for JSONObject conversion
    private fun getAccelerationDictionaryFrom(profileSample: DGTagProfileSample): Map<String, Any> {
        // Values go in unconverted under the payload's short keys, and only CRASH_DOWNLOAD's
        // accelerations list uses this helper.
        return mapOf(
            "ts" to profileSample.timestamp,
            "accX" to profileSample.xAcc,
            "accY" to profileSample.yAcc,
            "accZ" to profileSample.zAcc
        )
    }

    // Convert DGTagEventLocation to a Map suitable for JSONObject conversion
    private fun getPositionDictionaryFrom(eventLocation: DGTagEventLocation): Map<String, Any> {
        // Used by every payload that carries a position. TRIP wraps it in an array;
        // DRIVING_BEHAVIOR, FOTA, CONFIGURATION and GENERIC_EVENT put it under "pos"; both crash
        // types put it under "climax". Each element of CRASH_DOWNLOAD's "positions" list also
        // comes from here.
        return mapOf(
            "ts" to eventLocation.timestamp,
            "posLat" to eventLocation.latitude,
            "posLon" to eventLocation.longitude,
            "posS" to eventLocation.speed,
            "posH" to eventLocation.heading,
            "posQ" to eventLocation.quality,
            "posA" to eventLocation.accuracy
        )
    }

    /**
     * Builds a new envelope on each call, and only rawPayload carries event-specific content. A
     * null rawPayload leaves the "data" key out entirely rather than sending an empty object.
     */
    suspend fun encode(event: DGTEvent, dgTag: DGTag, configurationParams: UTMQTTConfigParams) : String {
        val json = JSONObject()
        json.put("aID", configurationParams.appId)
        json.put("bID", dgTag.bundleId)
        json.put("tID", dgTag.serial_number)
        json.put("dID", configurationParams.userId)
        json.put("usr", configurationParams.userName)
        json.put("txID", configurationParams.taxId)
        json.put("pNum", configurationParams.userPhoneNumber)

        json.put("bleS", if (dgTag.connected) 1 else 0) // 1 -> connesso, 0 altrimenti
        json.put("type", event.type)
        // Read from the clock at encoding time, so encoding the same event twice gives different
        // sTS values while eTS stays fixed.
        json.put("sTS", Date().toEpochMillis()) // start time stamp: tempo in millisecondi epoch dell'avvio del messaggio
        // event.timestamp is in seconds, so for example 1000 becomes 1000000 ms.
        json.put("eTS", TimeUnit.SECONDS.toMillis(event.timestamp)) // end time stamp: tempo dell'evento (secondi) convertito in millisecondi epoch
        json.put("sT", 1)
        // A missing firmware version is sent as an empty string, so the tFw key is always present.
        json.put("tFw", dgTag.fw_version ?: "")

        event.rawPayload?.let { dataPayload ->
            // Converti raw string to json object
            val eventPayloadJson: JSONObject = try {
                JSONObject(dataPayload)
            } catch (e: JSONException) {
                // A payload that fails to parse is only logged and replaced by an empty object, so
                // the message is still produced with "data" set to {}.
                Log.e("Uttag-Encode", e.message.toString())
                JSONObject()
            }
            // Inserisci nell'oggetto principale l'oggetto 'data' (con il payload eventi)
            json.put("data", eventPayloadJson)
        }

        return json.toString()
    }


    /**
     * An entry is added only when eventInfos holds a value of the expected runtime type under the
     * expected key. A missing or differently typed value is skipped without error, and types not
     * listed in the when leave the map empty. The result is whatever convertToJsonString produces
     * from the map, or an empty string if it returns null.
     */
    internal suspend fun encodePayloadEvent(type: DGTEventType, dgTag: DGTag, eventLocation: DGTagEventLocation?, eventInfos: Map<String, Any>?) : String {
        val map = mutableMapOf<String, Any>()
        when (type) {
            DGTEventType.CONNECTION -> {
                map["paS"] = 1 // paS: parking status (1 connection, 0 disconnection)
                // Speed must exceed 20 strictly, so a location with speed 20 gives 0, speed 21
                // gives 1, and no location gives -1.
                map["paM"] = eventLocation?.let {
                    // paM: parking modality (1 speed above 20, 0 otherwise, -1 no position)
                    if (it.speed > 20) 1 else 0
                } ?: -1
                map["battery"] = dgTag.battery
                map["batteryVolt"] = dgTag.batteryMv
                // Drive time is given in minutes from the tag's stats counters, preferring minute
                // counters over hours; the helper functions hold the fallback rule.
                map["connTim"] = getTotalConnectedDriveMinutes(dgTag.dgTagStatsCounter)
                map["disconnTim"] = getTotalDisconnectedDriveMinutes(dgTag.dgTagStatsCounter)
                // Hga ricevuto i dati di calibrazione: passarli nell'evento connessione
                if (
                    !dgTag.dgTagCalibrationStatus.let { it.calSinB == .0f && it.calCosB == .0f && it.calSinG == .0f && it.calCosG == .0f }) {
                    // Reached unless all four sin/cos values are exactly 0.0f, which is read as no
                    // calibration. calUpDown takes no part in the test, so a nonzero calUpDown
                    // with zero sin/cos values still sends no calibration fields.
                    map["calUpDown"] = dgTag.dgTagCalibrationStatus.calUpDown
                    map["calSinB"] = dgTag.dgTagCalibrationStatus.calSinB
                    map["calCosB"] = dgTag.dgTagCalibrationStatus.calCosB
                    map["calSinG"] = dgTag.dgTagCalibrationStatus.calSinG
                    map["calCosG"] = dgTag.dgTagCalibrationStatus.calCosG
                }
            }

            // Sends the same fields as CONNECTION but with paS 0, plus RSSI max, min and average
            // when getRSSIStats returns stats. With null stats the rssi keys are absent.
            DGTEventType.DISCONNECTION -> {
                map["paS"] = 0
                map["paM"] = eventLocation?.let {
                    // paM: parking modality (1 speed above 20, 0 otherwise, -1 no position)
                    if (it.speed > 20) 1 else 0
                } ?: -1
                map["battery"] = dgTag.battery
                map["batteryVolt"] = dgTag.batteryMv
                map["connTim"] = getTotalConnectedDriveMinutes(dgTag.dgTagStatsCounter)
                map["disconnTim"] = getTotalDisconnectedDriveMinutes(dgTag.dgTagStatsCounter)
                // Integrare con rssi
                dgTag.getRSSIStats()?.let { stats ->
                    map["rssiMax"] = stats.maxRssi
                    map["rssiMin"] = stats.minRssi
                    map["rssiAvg"] = stats.avgRssi
                }
                // Hga ricevuto i dati di calibrazione: passarli nell'evento disconnessione
                if (
                    !dgTag.dgTagCalibrationStatus.let { it.calSinB == .0f && it.calCosB == .0f && it.calSinG == .0f && it.calCosG == .0f }) {
                    map["calUpDown"] = dgTag.dgTagCalibrationStatus.calUpDown
                    map["calSinB"] = dgTag.dgTagCalibrationStatus.calSinB
                    map["calCosB"] = dgTag.dgTagCalibrationStatus.calCosB
                    map["calSinG"] = dgTag.dgTagCalibrationStatus.calSinG
                    map["calCosG"] = dgTag.dgTagCalibrationStatus.calCosG
                }
            }

            DGTEventType.TRIP -> {
                eventInfos?.let {
                    // A missing key yields null, which fails the is check, so tripId is simply
                    // left out.
                    it["tripId"].let { tripId ->
                        if (tripId is Int) {
                            map["tripId"] = tripId
                        }
                    }
                    it["tripT"].let { tripT ->
                        if (tripT is TripStatus) {
                            // Stop maps to 2, Restart to 3 and Running to 6, and any other
                            // TripStatus maps to 0.
                            map["tripT"] = when (tripT) {
                                TripStatus.Stop -> 2
                                TripStatus.Restart -> 3
                                TripStatus.Running -> 6
                                else -> 0
                            }
                        }
                    }

                }
                eventLocation?.let {
                    val movement = getPositionDictionaryFrom(it)
                    // TRIP is the only type that sends "pos" as a one-element array rather than a
                    // plain object.
                    map["pos"] = arrayOf(movement)
                }
            }

            DGTEventType.DRIVING_BEHAVIOR -> {
                eventInfos?.let {
                    it["dbT"].let { dbT ->
                        if (dbT is DBEventType) {
                            // cornering_L maps to 1, hard_brake to 2 and strong_acceleration to 3,
                            // and any other DBEventType maps to 0.
                            map["dbT"] = when (dbT) {
                                DBEventType.cornering_L -> 1
                                DBEventType.hard_brake -> 2
                                DBEventType.strong_acceleration -> 3
                                else -> 0
                            }
                        }
                    }
                    // acc2d, dbD, dbS and dbDS are copied only when stored as Int, so a Long or
                    // Double under these keys is dropped.
                    it["acc2d"].let { acc2d ->
                        if (acc2d is Int) {
                            map["acc2d"] = acc2d
                        }
                    }
                    it["dbD"].let { dbD ->
                        if (dbD is Int) {
                            map["dbD"] = dbD
                        }
                    }
                    it["dbS"].let { dbS ->
                        if (dbS is Int) {
                            map["dbS"] = dbS
                        }
                    }
                    it["dbDS"].let { dbDS ->
                        if (dbDS is Int) {
                            map["dbDS"] = dbDS
                        }
                    }
                }
                // Unlike the other types, "pos" is always present here. Without a location, a
                // placeholder built from the current time and fixed literal values is encoded
                // instead.
                map["pos"] = eventLocation?.let { getPositionDictionaryFrom(it) } ?: getPositionDictionaryFrom(
                    DGTagEventLocation(Date().toEpochMillis(), 0.0, 0.0, 0.0, 0, 0, 1, 1f))
            }

            // fErr is read only when fID is an Int equal to 0, and it must be a DGTagDFUError. A
            // nonzero fID, or an fID that is not an Int, sends no fErr.
            DGTEventType.FOTA -> {
                // fErr (1 invalid file, 2 failed to connect, 5 missing requirements, 6 device disconnected, 0 altri errori)
                eventInfos?.let {
                    it["fID"].let { fID ->
                        if (fID is Int) {
                            map["fID"] = fID
                            // Se è errore (fID -> 0), aggiunge i dettagli
                            if (fID == 0) {
                                it["fErr"].let { fErr ->
                                    if (fErr is DGTagDFUError) {
                                        map["fErr"] = when (fErr) {
                                            DGTagDFUError.fileInvalid -> 1
                                            DGTagDFUError.failedToConnect -> 2
                                            DGTagDFUError.missingRequirements -> 5
                                            DGTagDFUError.deviceDisconnected -> 6
                                            // Gli altri errori hanno valore 0
                                            else -> 0
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Here acID and cID are accepted only as Long, so an Int value is dropped,
                    // whereas CONFIGURATION accepts either type.
                    it["acID"]?.let { acID -> if (acID is Long) {
                        map["acID"] = acID
                    } }
                    it["cID"]?.let { cID -> if (cID is Long) {
                        map["cID"] = cID
                    } }
                }
                eventLocation?.let {
                    val posDict = getPositionDictionaryFrom(it)
                    map["pos"] = posDict
                }
            }

            // Unlike FOTA, fErr is taken as a ready Int code with no enum mapping and regardless
            // of fID. cID and acID may be Int or Long.
            DGTEventType.CONFIGURATION -> {
                eventInfos?.let {
                    it["cID"]?.let { cID ->
                        if (cID is Long || cID is Int) {
                            map["cID"] = cID
                        }
                    }
                    it["acID"]?.let { acID ->
                        if (acID is Long || acID is Int) {
                            map["acID"] = acID
                        }
                    }
                    it["fID"]?.let { fID ->
                        if (fID is Int) {
                            map["fID"] = fID
                        }
                    }
                    it["fErr"]?.let { fErr ->
                        if (fErr is Int) {
                            map["fErr"] = fErr
                        }
                    }
                }
                eventLocation?.let {
                    map["pos"] = getPositionDictionaryFrom(it)
                }
            }
            // aciSv is set to 1 only inside the eventInfos block, so a null eventInfos sends
            // neither the crash fields nor aciSv. The position goes under "climax", not "pos".
            DGTEventType.CRASH_CLIMAX -> {
                eventInfos?.let { infos ->
                    infos["crashId"].let { mapped ->
                        if (mapped is Int) {
                            map["crashId"] = mapped
                        }
                    }
                    infos["crashT"].let { mapped ->
                        if (mapped is DGTCrashType) {
                            // This when has no else branch, so it must cover every DGTCrashType
                            // value. Adding a value to that enum stops compilation until a code is
                            // given here and in CRASH_DOWNLOAD.
                            val crashErr = when (mapped) {
                                DGTCrashType.MINICRASH -> 0 // Mini crash (evento): valore 0
                                DGTCrashType.CRASH -> 1 // Crash (evento): valore 1
                                DGTCrashType.NO_CRASH -> 99 // Non crash (evento): valore 99
                            }
                            map["crashT"] = crashErr
                        }
                    }
                    infos["cMaxAcc"].let { mapped ->
                        if (mapped is Int) {
                            map["cMaxAcc"] = mapped
                        }
                    }
                    // Campo 'aciSv' (Acceleration model: 1 "HGA")
                    map["aciSv"] = 1
                }

                // Integra la posizione nella stessa modalità di gestione
                eventLocation?.let { local ->
                    val posDict = getPositionDictionaryFrom(local)
                    map["climax"] = posDict
                }
            }
            // Carries the same crash fields as CRASH_CLIMAX but without aciSv. It adds a fixed
            // accFreq of 100 and calibration values read from eventInfos as Float rather than from
            // dgTag.
            DGTEventType.CRASH_DOWNLOAD -> {
                eventInfos?.let { infos ->
                    infos["crashId"].let { mapped ->
                        if (mapped is Int) {
                            map["crashId"] = mapped
                        }
                    }
                    infos["crashT"].let { mapped ->
                        if (mapped is DGTCrashType) {
                            val crashErr = when (mapped) {
                                DGTCrashType.MINICRASH -> 0 // Mini crash (evento): valore 0
                                DGTCrashType.CRASH -> 1 // Crash (evento): valore 1
                                DGTCrashType.NO_CRASH -> 99 // Non crash (evento): valore 99
                            }
                            map["crashT"] = crashErr
                        }
                    }
                    infos["cMaxAcc"].let { mapped ->
                        if (mapped is Int) {
                            map["cMaxAcc"] = mapped
                        }
                    }
                    // Frequenza di campionamento HGA (Hz)
                    map["accFreq"] = 100
                    // Dettaglio orientamento
                    infos["calUpDown"].let { mapped ->
                        if (mapped is Float) {
                            map["calUpDown"] = mapped
                        }
                    }
                    infos["calSinB"].let { mapped ->
                        if (mapped is Float) {
                            map["calSinB"] = mapped
                        }
                    }
                    infos["calSinG"].let { mapped ->
                        if (mapped is Float) {
                            map["calSinG"] = mapped
                        }
                    }
                    infos["calCosB"].let { mapped ->
                        if (mapped is Float) {
                            map["calCosB"] = mapped
                        }
                    }
                    infos["calCosG"].let { mapped ->
                        if (mapped is Float) {
                            map["calCosG"] = mapped
                        }
                    }
                    // Raw data
                    infos["positions"].let { mapped ->
                        if (mapped is MutableList<*>) {
                            // Elements that are not DGTagEventLocation are skipped, so an input of
                            // three entries with one stray value yields two position maps.
                            val positions = mapped.mapNotNull {
                                if (it is DGTagEventLocation) getPositionDictionaryFrom(it) else null
                            }
                            map["positions"] = positions
                        }
                    }
                    infos["accelerations"].let { mapped ->
                        if (mapped is ArrayList<*>) {
                            // Requires an ArrayList instance, so another List implementation under
                            // "accelerations" is ignored. Elements that are not DGTagProfileSample
                            // are skipped.
                            val samples = mapped.mapNotNull {
                                if (it is DGTagProfileSample) getAccelerationDictionaryFrom(it) else null
                            }
                            map["accelerations"] = samples
                        }
                    }
                }
                eventLocation?.let {
                    map["climax"] = getPositionDictionaryFrom(it)
                }
            }

            // eC must be a String and eID an Int. eData is passed through as the given map for
            // convertToJsonString to serialize.
            DGTEventType.GENERIC_EVENT -> {
                eventInfos?.let { infos ->
                    infos["eC"]?.let { eC ->
                        if (eC is String) {
                            map["eC"] = eC
                        }
                    }
                    infos["eID"]?.let { eID ->
                        if (eID is Int) {
                            map["eID"] = eID
                        }
                    }
                    infos["eData"]?.let { eData ->
                        if (eData is Map<*, *>) {
                            map["eData"] = eData
                        }
                    }
                }
                eventLocation?.let { local ->
                    map["pos"] = getPositionDictionaryFrom(local)
                }
            }

            else -> Unit
        }

        val jsonData = convertToJsonString(map)

        // A null from convertToJsonString becomes an empty string, so a conversion failure yields
        // no JSON text at all.
        return jsonData ?: ""
    }
}
