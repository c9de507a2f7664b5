/*
 * Renders one of two composable bodies chosen by index. Index 0 draws a text label from the
 * owner's string resource in colorValue. Any other index draws a button whose content is a
 * remembered RenderContentLambda with index 0, so a non-zero instance nests the index-0 instance
 * as its slot, with the same owner and colorValue. Both branches first test the changed bits and
 * skip the group when the composer allows it.
 */
package com.raltevo.android.vhbuildertools.drawing

import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.design.ButtonComponents
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerState
import com.raltevo.android.vhbuildertools.text.FontWeight
import com.raltevo.android.vhbuildertools.o0.*

class RenderContentLambda(
    val owner: RingOwner,
    val colorValue: Long,
    val index: Int,
) : Function2<Composer, Int, Unit> {

    fun renderContent(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // Nothing changed: let the composer skip this group
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.canSkip()) {
                        composerState.skipGroup()
                        return
                    }
                }
                // Only the resolved string, colorValue and FontWeight.P are set here; the other
                // positional arguments are nulls, zeros and false.
                MaterialText.text(
                    BatteryOnboardingComposables.getResourceString(owner.textResId, composer),
                    null, colorValue, 0L, null, FontWeight.P, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034
                )
            }

            else -> {
                // This is the same skip test as the index-0 branch: when the masked bits equal 2
                // and canSkip is true, the button is not rebuilt.
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.canSkip()) {
                        composerState.skipGroup()
                        return
                    }
                }
                // The button's content is a fresh index-0 instance wrapped by rememberLambda under
                // a fixed key, so the button shows the text branch above.
                ButtonComponents.instance.render(
                    ComposableLambdaFactory.rememberLambda(composer, 303162850, RenderContentLambda(owner, colorValue, 0)),
                    composer,
                    6
                )
            }
        }
    }

    // invoke forwards both arguments unchanged, which lets an instance be passed wherever a
    // (Composer, Int) function is expected.
    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }
}
