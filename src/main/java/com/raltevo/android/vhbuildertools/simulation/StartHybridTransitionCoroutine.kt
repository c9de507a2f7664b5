/*
 * Simulates a hybrid activity transition. It announces a 30-second wait through the settings view
 * model's error flow, waits, then builds one ActivityTransitionRecord stamped with the current
 * elapsed-realtime clock. That record is serialized into a parcel byte array and broadcast to the
 * SDK's ActivityTransitionBroadcastReceiver. Finally the START_HYBRID_TRANSITION status is
 * published.
 */
package com.raltevo.android.vhbuildertools.simulation

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.SystemClock
import com.raltevo.android.vhbuildertools.util.ViewModelScopes
import com.raltevo.android.vhbuildertools.transitions.ActivityTransitionRecord
import com.raltevo.android.vhbuildertools.transitions.timestampNanos
import com.raltevo.android.vhbuildertools.parcel.ParcelWriter
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.receivers.ActivityTransitionBroadcastReceiver
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import kotlinx.coroutines.delay
import java.util.Collections

suspend fun startHybridTransitionCoroutine(
    self: LsdkSettingsViewModel,
    context: Context
) {
    self.error.value = LsdkResult.Success(SimulationStatus.START_HYBRID_TRANSITION_30_SECONDS)
    // delay suspends without blocking; if the coroutine is cancelled during the wait, nothing is
    // broadcast and the final status is never published.
    delay(30_000)
    val intent = Intent(context, ActivityTransitionBroadcastReceiver::class.java)

    val events = arrayListOf(
        ActivityTransitionRecord(
            SystemClock.elapsedRealtimeNanos(),
            0,
            0
        )
    )

    if (events == null) {
        throw NullPointerException("transitionEvents list can't be null.")
    }
    // Events must be ordered by time
    if (events.isNotEmpty()) {
        // With a single record the range 1..<1 is empty, so no ordering check runs.
        for (i in 1..<events.size) {
            ViewModelScopes.checkArgument(events[i].timestampNanos >= events[i - 1].timestampNanos)
        }
    }
    val list: List<ActivityTransitionRecord> = Collections.unmodifiableList(events)

    // Serialize the event list into a parcel for the broadcast extra
    val parcel = Parcel.obtain()
    ViewModelScopes.checkNotNull(parcel)
    val p = ParcelWriter.beginHeader(parcel, 20293)
    ParcelWriter.writeTypedList(parcel, 1, list)
    ParcelWriter.finishHeader(parcel, p)
    // The bytes are taken before recycle, because a parcel must not be used once it has been
    // returned to the pool.
    val byteArray = parcel.marshall()
    parcel.recycle()

    intent.putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT", byteArray)
    context.sendBroadcast(intent)
    self.error.value = LsdkResult.Success(SimulationStatus.START_HYBRID_TRANSITION)
}
