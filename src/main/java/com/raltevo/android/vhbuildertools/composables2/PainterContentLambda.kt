package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.graphics.ColorPalette
import com.raltevo.android.vhbuildertools.graphics.Painter
import com.raltevo.android.vhbuildertools.m0.s0 as IconKit
import com.raltevo.android.vhbuildertools.modifier.Modifier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.theme4.Dimens
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Mode 0 draws the painter as an icon at Dimens.iconSize with an unspecified color. Any other mode
 * hands the painter to the foundation Image. The lambda holds no text, so both draw it as decoration
 * (no content description), as theme.IconContent draws its painter.
 */
internal class PainterContentLambda(
    private val painter: Painter,
    private val mode: Int,
) : Function2<Composer?, Int, Unit>
{
    override fun invoke(
        composer: Composer?,
        changed: Int,
    )
    {
        when (mode)
        {
            0 ->
            {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2)
                {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping())
                    {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The icon is sized by Dimens.iconSize, not by the painter's intrinsic size.
                val modifier = androidx.compose.foundation.layout.d.n(Modifier, Dimens.iconSize)
                IconKit.b(
                    painter,
                    null,
                    modifier,
                    ColorPalette.unspecified,
                    composer!!,
                    3456,
                    0
                )
            }

            else ->
            {
                if ((changed and 0xb) == 2)
                {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping())
                    {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // No modifier is given here, so layout size comes from the call's own defaults.
                androidx.compose.foundation.a.d(painter, null, null, null, composer!!, 0, 124)
            }
        }
    }
}
