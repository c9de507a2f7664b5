/*
 * Builds button and text content from one uiState, with variant choosing what is drawn. Variants 1
 * and 3 wrap a button around a new ButtonGroupContent on the same uiState. Variant 1 shows the
 * name in strong weight inside a PrimaryButton, and variant 3 shows the serial number inside a
 * SecondaryButton. Variants 0 and 2 are those inner texts, and any other value shows the name in
 * medium weight. Every branch runs the same skip check first.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import com.raltevo.android.vhbuildertools.components.ButtonComponents
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.font.FontWeight
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.o0.*

public final class ButtonGroupContent(public val uiState: CustomActionType2, public val variant: kotlin.Int) : (Composer, kotlin.Int) -> kotlin.Unit {
    public override fun invoke(composer: Composer, changed: kotlin.Int) {
        when (variant) {
        0 -> {
            // This tests (changed and 0xb) == 0x2 and lets the composer skip the group when it
            // can. For changed 0x6 the mask gives 0x2; for 0x3 it gives 0x3, and the text is
            // drawn.
            val flags = changed and 0xb == 0x2
            if (flags) {
                if ((composer as ComposerImpl).canSkip()) {
                    composer.skipGroup()
                    return
                }
            }
            MaterialText.render(uiState.name, null, 0L, 0L, null, FontWeight.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
        }
        1 -> {
            val flags = changed and 0xb == 0x2
            if (flags) {
                if ((composer as ComposerImpl).canSkip()) {
                    composer.skipGroup()
                    return
                }
            }
            // The inner lambda is created through ComposableLambdaFactory.create with its own key,
            // so the nested variant 0 instance draws the button label.
            ButtonComponents.PrimaryButton(ComposableLambdaFactory.create(composer, 772583618, ButtonGroupContent(uiState, 0x0)), composer, 6)
        }
        2 -> {
            val flags = changed and 0xb == 0x2
            if (flags) {
                if ((composer as ComposerImpl).canSkip()) {
                    composer.skipGroup()
                    return
                }
            }
            MaterialText.render(uiState.serialNumber, null, 0L, 0L, null, FontWeight.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
        }
        3 -> {
            val flags = changed and 0xb == 0x2
            if (flags) {
                if ((composer as ComposerImpl).canSkip()) {
                    composer.skipGroup()
                    return
                }
            }
            // Passes variant 0x2, so this button's label is uiState.serialNumber.
            ButtonComponents.SecondaryButton(ComposableLambdaFactory.create(composer, -1413749849, ButtonGroupContent(uiState, 0x2)), composer, 6)
        }
        else -> {
            val flags = changed and 0xb == 0x2
            if (flags) {
                if ((composer as ComposerImpl).canSkip()) {
                    composer.skipGroup()
                    return
                }
            }
            MaterialText.render(uiState.name, null, 0L, 0L, null, FontWeight.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
        }
        }
    }
}
