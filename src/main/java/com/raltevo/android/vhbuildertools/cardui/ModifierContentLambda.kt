/*
 * Turns a stored set of arguments into a composable lambda that draws CardViews.SizedBox with
 * spacing and modifier.
 */
package com.raltevo.android.vhbuildertools.cardui

import com.raltevo.android.vhbuildertools.compose.CardViews
import com.raltevo.android.vhbuildertools.recompose.RecomposeFlags
import com.raltevo.android.vhbuildertools.runtime.Composer
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.o0.*

public final class ModifierContentLambda(public val spacing: kotlin.Float, public val modifier: Modifier, public val flags: kotlin.Int, public val extraFlags: kotlin.Int) : (Composer, kotlin.Int) -> kotlin.Unit {
    public override fun invoke(composer: Composer, changed: kotlin.Int) {
        // The incoming changed value is never read. The stored flags, with the lowest bit set, go
        // through RecomposeFlags.update, and extraFlags is passed unchanged.
        CardViews.SizedBox(spacing, modifier, composer, RecomposeFlags.update(flags or 1), extraFlags)
    }
}
