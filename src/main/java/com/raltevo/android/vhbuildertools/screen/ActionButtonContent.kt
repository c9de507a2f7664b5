/*
 * A composable item body that builds a modifier, remembers a click action wrapping onClick, and
 * passes both, with a remembered LocalCardComposable, into AppUiHelpers.ShowLabeledSlider. The
 * click action survives recompositions and is rebuilt only when onClick changes or nothing is
 * remembered yet. When the changed bits show nothing new and the composer can skip, the whole body
 * is skipped.
 */
package com.raltevo.android.vhbuildertools.screen

import com.raltevo.android.vhbuildertools.callbacks.FilterItem
import com.raltevo.android.vhbuildertools.cardui.LocalCardComposable
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers
import com.raltevo.android.vhbuildertools.node.IndexedCallback
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerState
import com.raltevo.android.vhbuildertools.slots.SlotMarkers
import com.raltevo.android.vhbuildertools.theme4.Dimens
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.o0.*

class ActionButtonContent(
    val padding: Float,
    val onClick: Function1<Any?, Unit>,
    parentFlags: Int,
    val flags: Int,
) : Function3<FilterItem, Composer, Int, Unit> {

    override fun invoke(item: FilterItem, composer: Composer, changed: Int) {
        // The group is skipped only when the masked bits equal 16 and canSkip is true; any other
        // value recomposes.
        if ((changed and 0x51) == 16 && (composer as ComposerState).canSkip()) {
            composer.skipGroup()
        } else {
            // paddedModifier starts from Modifier and Dimens.tinySpacing, and sizedModifier then
            // takes the padding value, so the slider receives the second one.
            val paddedModifier = androidx.compose.foundation.layout.a.c(Modifier, 0.0F, Dimens.tinySpacing, 7)
            val sizedModifier = androidx.compose.foundation.layout.d.j(paddedModifier, padding)
            val composerState = composer as ComposerState
            // Remembered click action, recreated only when the callback changes
            composerState.startGroup(1157296644)
            val function = onClick
            val callbackChanged = composerState.changed(function)
            var onClickAction = composerState.rememberedValue()
            // SlotMarkers.empty means nothing is remembered in this slot, so the first composition
            // always creates the IndexedCallback; later passes reuse it unless changed(function)
            // reports a new callback.
            if (callbackChanged || onClickAction === SlotMarkers.empty) {
                onClickAction = IndexedCallback(11, function)
                composerState.updateRememberedValue(onClickAction)
            }
            // This closes the group opened before the remember step, so start and end stay
            // balanced before the slider emits its own groups.
            composerState.endGroup(false)
            // LocalCardComposable captures flags and padding; it is built anew on each call and
            // then passed through rememberLambda.
            AppUiHelpers.ShowLabeledSlider(
                null,
                sizedModifier,
                onClickAction as Function0<Unit>,
                0.0F,
                null,
                0.0F,
                ComposableLambdaFactory.rememberLambda(composerState, -1082380397, LocalCardComposable(flags, padding)),
                composerState,
                1572864,
                57
            )
        }
    }
}
