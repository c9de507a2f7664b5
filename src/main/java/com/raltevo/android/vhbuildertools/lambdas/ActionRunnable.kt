/*
 * Runs one of several zero-argument actions chosen by variant, taking its inputs from the four
 * captured slots value, value2, owner and callback, whose types depend on the variant. Each branch
 * casts the slots to the types it needs, so a caller must pair a variant with matching slot
 * contents or the casts throw ClassCastException. The branches restart an animation state, compose
 * with a swapped-in change list and locals, update a dialog window, enqueue unique work, refresh
 * view models on resume, and launch coroutines in a view model's scope.
 */
package com.raltevo.android.vhbuildertools.lambdas

import com.raltevo.android.vhbuildertools.changes.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.LocalMap
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.State
import com.raltevo.android.vhbuildertools.changes.ChangeList
import androidx.compose.ui.window.DialogProperties
import com.raltevo.android.vhbuildertools.window.DialogWindow
import com.raltevo.android.vhbuildertools.unit.LayoutDirection
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import com.raltevo.android.vhbuildertools.coroutines.clearRescueStatus
import com.raltevo.android.vhbuildertools.coroutines.reschedulePingOnResume
import com.raltevo.android.vhbuildertools.simulation.RealtimeSimulation
import com.raltevo.android.vhbuildertools.lambda.MultiLambda
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.scopes.ViewModelScopes
import com.raltevo.android.vhbuildertools.logging.AppLogger
import androidx.compose.ui.focus.FocusRequester
import com.raltevo.android.vhbuildertools.focus.release
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionMessage
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ActionRunnable(
    @JvmField val variant: Int,
    @JvmField val value: Any?,
    @JvmField val value2: Any?,
    @JvmField val owner: Any?,
    @JvmField val callback: Any?
) : Lambda<Unit>(0), Function0<Unit> {
    // Builds variant 0, putting the initial value in value, the target value in value2, the state
    // in owner and the spec in callback.
    constructor(initialValue: Number?, state: AnimationState, targetValue: Number?, spec: AnimationSpec) : this(0, initialValue, targetValue, state, spec)

    override fun invoke() {
        when (variant) {
            0 -> {
                val state = owner as AnimationState
                // Restarts only when the requested initial or target value differs from the
                // state's current pair, so a repeat call with the same pair does nothing.
                if (value != state.initialValue || value2 != state.targetValue) {
                    val spec = callback as AnimationSpec
                    state.initialValue = value; state.targetValue = value2; state.animation = TargetAnimation(spec, state.converter, value, value2)
                    // Flags the transition for refresh and marks the state unfinished, so the new
                    // animation starts on the next frame.
                    state.transition.refreshNeeded.setValue(true); state.finished = false; state.startOnNextFrame = true
                }
            }
            1 -> {
                // swaps in the change list and locals while composing, then restores them
                val composer = value as ComposerImpl; val writer = composer.changeWriter; val changes = value2 as ChangeList; val locals = owner as LocalMap
                // Each saved field is restored in its own finally block, in reverse order, so an
                // exception from composeContent still leaves the writer and composer as they were.
                val previousChanges = writer.changeList
                try {
                    writer.changeList = changes; val savedLocals = composer.localMap; val savedCounts = composer.groupCounts
                    // Group counts are cleared for the nested composition and put back afterwards.
                    composer.groupCounts = null
                    try {
                        composer.localMap = locals; val savedActive = writer.active
                        // The writer is made inactive only while composeContent runs.
                        try { writer.active = false
                            ComposerImpl.composeContent(composer, null, null)
                        } finally { writer.active = savedActive }
                    } finally { composer.localMap = savedLocals; composer.groupCounts = savedCounts }
                } finally { writer.changeList = previousChanges }
            }
            2 -> (value as DialogWindow).update(value2 as Function0<Unit>, owner as DialogProperties, callback as LayoutDirection)
            // Enqueues a single request as unique work named by owner. With KEEP, an existing
            // pending or running chain of that name stays in place and the new request is dropped.
            // Progress is reported through the given operation.
            3 -> { val list = listOf(value as WorkRequest); val chain = WorkContinuationImpl(value2 as WorkManagerImpl, owner as String, ExistingWorkPolicy.KEEP, list); EnqueueRunnable(chain, callback as OperationImpl).run() }
            4 -> {
                // An error result clears the rescue status for the tag, which may be null.
                // Otherwise home views refresh only when a tag is present.
                if ((callback as State<*>).value is ErrorResult) { val model = value as RescueViewModel; val tag = value2 as String?
                    model.clearRescueStatus(tag)
                } else {
                    val tag = value2 as String?
                    if (tag != null) (owner as HomeViewModel).updateHomeViews(tag)
                }
            }
            5 -> {
                // The action label is logged as null when no custom action message is held.
                val logger = AppLogger.logger; val action = (value2 as State<*>).value as CustomActionMessage?; val tagState = owner as MutableState<*>
                logger.log("updateHomeViews onresume ${action?.label} selectedTagSerialNumber ${tagState.value as String?}")
                val tag = tagState.value as String?
                if (tag != null) { val model = value as HomeViewModel
                    // Home views refresh only when a tag is selected and the callback state is not
                    // active.
                    if ((callback as State<*>).value !is ActiveState) { logger.log("updateHomeViews ON_RESUME calling"); model.updateHomeViews(tag) } }
                val model = value as HomeViewModel
                // The ping reschedule is launched in the model's scope on every run, whether or
                // not a tag was selected.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), null, null, { reschedulePingOnResume(model) }, 3)
            }
            // Focus is released before the callback receives the current string values of the
            // owner and callback states.
            6 -> { FocusRequester.release(value as FocusRequester); (value2 as Function2<Any?, Any?, Any?>).invoke((owner as MutableState<*>).value as String?, (callback as MutableState<*>).value as String?) }
            else ->  { val pairState = value2 as MutableState<Any?>; pairState.value = Pair("", false); val model = value as LsdkTripViewModel
                // Reached for any variant other than 0 through 6. The pair state was reset to an
                // empty string and false just before this, and each simulation result is passed to
                // this handler.
                val onResult = MultiLambda(owner as CoroutineScope, callback as LazyListState, pairState, 29)
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), null, null, { RealtimeSimulation.start(model) { onResult(it) } }, 3) }
        }
    }
}
