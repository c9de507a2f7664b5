/*
 * Performs one of two settings actions chosen by caseIndex. Index 0 starts the hybrid-transition
 * coroutine on the view model's scope. Any other index builds a one-event list stamped with the
 * current elapsed-realtime nanoseconds and checks that its timestamps do not decrease. It then
 * writes the list into a Parcel as a typed list inside a header section, marshals the Parcel to
 * bytes and sends them as an intent extra in a broadcast to ActivityTransitionBroadcastReceiver.
 */
package com.raltevo.android.vhbuildertools.settingsactions

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.SystemClock
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.transitions.ActivityTransitionRecord
import com.raltevo.android.vhbuildertools.transitions.elapsedRealtimeNanos
import com.raltevo.android.vhbuildertools.parcel.ParcelWriter
import com.raltevo.android.vhbuildertools.simulation.startHybridTransitionCoroutine
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import com.raltevo.android.vhbuildertools.util.ViewModelScopes
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.receivers.ActivityTransitionBroadcastReceiver
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import java.util.Collections

class TransitionTrackingAction(
    val viewModel: LsdkSettingsViewModel,
    val context: Context,
    val caseIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        dispatch()
    }

    fun dispatch() {
        when (caseIndex) {
            0 -> {
                CoroutineLauncher
                    .launch(ViewModelScopes.viewModelScope(viewModel), null, null) { startHybridTransitionCoroutine(viewModel, context) }
            }
            else -> {
                // Serializes a single transition event as a transition result and broadcasts it to the SDK receiver
                val intent = Intent(context, ActivityTransitionBroadcastReceiver::class.java)
                val activityTransitionEvents: List<ActivityTransitionRecord>? =
                    arrayListOf(ActivityTransitionRecord(SystemClock.elapsedRealtimeNanos(), 0x0, 0x1))
                if (activityTransitionEvents == null) {
                    throw NullPointerException("transitionEvents list can't be null.")
                }
                // With the single event built here, size is 1, so index 1 is not below size and
                // the loop body never runs; with more events, checkArgument compares each one with
                // the event before it.
                if (!activityTransitionEvents.isEmpty()) {
                    // Events must be ordered by their timestamps
                    var index = 0x1
                    val size = activityTransitionEvents.size
                    if (index < size) {
                        do {
                            val currentEvent = activityTransitionEvents[index]
                            val previousEvent = activityTransitionEvents[index - 0x1]
                            index += 0x1
                            ViewModelScopes.checkArgument(
                                currentEvent.elapsedRealtimeNanos >= previousEvent.elapsedRealtimeNanos
                            )
                        } while (index < size)
                    }
                }
                val unmodifiableList = Collections.unmodifiableList(activityTransitionEvents)
                val parcel = Parcel.obtain()
                ViewModelScopes.checkNotNull(parcel)
                // beginHeader returns the position that finishHeader needs to close the section,
                // so the typed list must be written between these two calls.
                val sectionStart = ParcelWriter.beginHeader(parcel, 20293)
                ParcelWriter.writeTypedList(parcel, 0x1, unmodifiableList)
                ParcelWriter.finishHeader(parcel, sectionStart)
                // The bytes are taken before recycle, because the Parcel must not be used after it
                // has been returned.
                val byteArray = parcel.marshall()
                parcel.recycle()
                intent.putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT", byteArray)
                context.sendBroadcast(intent)
                // Success is reported through the view model's error holder, carrying
                // STOP_HYBRID_TRANSITION.
                val successResult = LsdkResult.Success(SimulationStatus.STOP_HYBRID_TRANSITION)
                viewModel.error.value = successResult
            }
        }
    }
}
