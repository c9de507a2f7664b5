/*
 * A suspend function object that, when invoked, builds a location event from a possibly null
 * location, records it on the logger and then forwards the location. Any exception is reported
 * through the logger rather than thrown.
 */
package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.extensions.reportError as logError
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLocation
import kotlinx.coroutines.CoroutineScope

class LocationRecordingLambda(val recorder: AnalyticsLogger,
                              val location: LsdkLocation?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val event = with(recorder) {
                eventTracker.createEvent(
                    LsdkFeature.LOCATION,
                    "location",
                    serializer.serialize(location),
                ) as LsdkEvent
            }
            // This is reached only after creation and the cast succeed, so a failure leaves
            // lastEvent and both lists unchanged.
            with(recorder) {
                lastEvent = event
                sessionStore.recentEvents.add(event)
                crashRecorder.recentEvents.add(event)
            }
            recorder.onLocation(location)
        } catch (e: Exception) {
            e.logError(recorder.logger)
        }
    }
}
