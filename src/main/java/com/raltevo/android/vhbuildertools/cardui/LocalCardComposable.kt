/*
 * Renders one of two card composables, chosen by a variant fixed at construction. The public
 * constructors differ only in parameter order: (Float, Int) gives variant 0 and (Int, Float) gives
 * variant 1.
 */
package com.raltevo.android.vhbuildertools.cardui

import com.raltevo.android.vhbuildertools.compose.CardViews
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.recompose.RecomposeFlags
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

public final class LocalCardComposable private constructor(public val variant: kotlin.Int, public val elevation: kotlin.Float, public val number: kotlin.Int) : (Composer, kotlin.Int) -> kotlin.Unit {
    public constructor(elevation: kotlin.Float, number: kotlin.Int) : this(0, elevation, number)

    public constructor(number: kotlin.Int, elevation: kotlin.Float) : this(1, elevation, number)

    public override fun invoke(composer: Composer, changedFlags: kotlin.Int) {
        when (variant) {
        0 -> {
            // Variant 0 ignores changedFlags. It instead passes number, with its lowest bit set,
            // through RecomposeFlags.update as the flags for SizedCard.
            val changed = RecomposeFlags.update(number or 1)
            CardViews.SizedCard(elevation, composer, changed)
        }
        else -> {
            // Kotlin binds the infix and before ==, so this tests (changedFlags and 0xb) == 0x2. A
            // value of 0x2 allows skipping, while 0x3 forces the content to be emitted.
            val flags = changedFlags and 0xb == 0x2
            if (flags) {
                if ((composer as ComposerImpl).canSkip()) {
                    composer.skipGroup()
                    return
                }
            }
            // number is shown as decimal text, so 7 becomes "7"; the title and body come from
            // string resources read through the composer.
            BatteryOnboardingComposables.LocalCardContent(BatteryOnboardingComposables.getResourceString(R.string.local_card_title, composer), BatteryOnboardingComposables.getResourceString(R.string.local_card_body, composer), java.lang.String.valueOf(number), elevation, composer, 0x0)
        }
        }
    }
}
