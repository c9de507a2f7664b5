/*
 * Reacts to a tag trip status change by updating the sensing library. In realtime mode it passes
 * the latest tag info to the running trip, and in historical mode it logs the trip's start and
 * stop with the trip trigger. It then logs the status and records the status and tag info as a
 * custom tag log event. Error results from the library are only logged, and any exception is
 * reported rather than thrown.
 */
package com.raltevo.android.vhbuildertools.sensing

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.sampleapp.data.tag.TripStatusChangeExtra
import it.oblaza.dgtagframework.model.DGTTripStatus
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.yo.AppLogger

class TripStatusChangeAction(
    private val isRealtime: Boolean,
    private val service: TagSdkDelegate,
    private val tagInfo: TagInfo,
    private val tripStatus: DGTTripStatus,
    private val tripTrigger: TripTrigger
) {
    /**
     * Handle TripStatus events, like start of a trip, movement of the trip, end of the trip.
     */
    suspend fun run() {
        try {
            if (isRealtime) {
                // Realtime events refresh the tag info in the delegate's shared state before any
                // library call, while historical events leave it unchanged.
                service.state.tagInfo = tagInfo
            }
            // Ordinal 0 starts a trip, 1 stops it, 2 and 3 only update a running trip.
            when (tripStatus.status.ordinal) {
                0 -> {
                    if (isRealtime) {
                        // In REALTIME mode, the updateTripTagInfo is used.
                        val result = service.sensing.updateTripTagInfo(tagInfo)
                        when (result) {
                            is LsdkResult.Success -> AppLogger.i("updateTripTagInfo completed")
                            is LsdkResult.Error -> {
                                AppLogger.w("updateTripTagInfo failed")
                            }
                        }
                    } else {
                        // In HISTORICAL mode, the logHistorical...Trip is used.
                        val result = service.sensing.logHistoricalStartTrip(tripTrigger)
                        when (result) {
                            is LsdkResult.Success -> AppLogger.i("logHistoricalStartTrip SUCCESS")
                            is LsdkResult.Error -> {
                                AppLogger.e(result.exception, "logHistoricalStartTrip FAILED: ${result.message}")
                            }
                        }
                    }
                }
                // Update statuses matter only in realtime mode. In historical mode they make no
                // library call and go straight to the event log below.
                2, 3 -> {
                    if (isRealtime) {
                        val result = service.sensing.updateTripTagInfo(tagInfo)
                        when (result) {
                            is LsdkResult.Success -> AppLogger.i("updateTripTagInfo completed")
                            is LsdkResult.Error -> {
                                AppLogger.w("updateTripTagInfo failed")
                            }
                        }
                    }
                }
                // A stop status calls the library only in historical mode. In realtime mode no
                // library call is made here.
                1 -> {
                    if (!isRealtime) {
                        val result = service.sensing.logHistoricalStopTrip(tripTrigger)
                        when (result) {
                            is LsdkResult.Success -> AppLogger.i("logHistoricalStopTrip SUCCESS")
                            is LsdkResult.Error -> {
                                AppLogger.e(result.exception, "logHistoricalStopTrip FAILED: ${result.message}")
                            }
                        }
                    }
                }
            }
            // Reached for every ordinal, including ones that match no branch, and also when a
            // library call returned an error result.
            AppLogger.i("didTripStatusChange status: ${tripStatus.status}, isRealtime: $isRealtime")

            // The extra wraps the status and the tag info together, so a single serialized payload
            // carries both.
            val tripStatusChangeExtra = TripStatusChangeExtra(this.tripStatus, this.tagInfo)
            val customTagLogKeyValuePairs = service.serializer.serialize(tripStatusChangeExtra)
            service.sensing
                .experimentalApis()
                .events()
                .insertCustomTagLogEvent("didTripStatusChange", customTagLogKeyValuePairs)
        } catch (ex: Exception) {
            // An exception thrown anywhere above, including from a library call, skips the
            // remaining steps, so the custom event is not inserted.
            ErrorReporter.reportError("didTripStatusChange catched", ex, AppLogger)
        }
    }
}
