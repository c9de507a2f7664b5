/*
 * Composes one selectable option as a Surface. The selected flag picks the border color, the
 * background (selectedColor at selectedAlpha, or transparent) and the content color. The shape is
 * the large entry of the current LOCAL_SHAPES value. The content is a ComposableContentLambda
 * built with its variant 0 constructor, so the inner row reuses the same selected flag, callback,
 * changed value, text and style.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.composables.Lambdas
import com.raltevo.android.vhbuildertools.graphics.Colors
import com.raltevo.android.vhbuildertools.material.ShapeLocals
import com.raltevo.android.vhbuildertools.material.ShapeSet
import com.raltevo.android.vhbuildertools.material.Surfaces
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.text.TextStyle
import com.raltevo.android.vhbuildertools.ui3.BaseModifier
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.o0.*

// Renders a bordered Surface whose colors depend on the selection flag,
// with a toggleable text row as its content.
class SurfaceContentLambda(
    val modifier: Modifier,
    val selected: Boolean,
    val selectedColor: Long,
    val unselectedBorderColor: Long,
    val selectedAlpha: Float,
    val selectedContentColor: Long,
    val unselectedContentColor: Long,
    val onCheckedChange: Function1<*, *>,
    val changed: Int,
    val text: String,
    val textStyle: TextStyle
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When bits 0, 1 and 3 of the flags equal 2 and the composer is skipping, the whole
        // surface is skipped; otherwise everything below is rebuilt.
        if ((p2 and 0xb) == 2 && (p1 as ComposerImpl).skipping) {
            (p1 as ComposerImpl).skipToGroupEnd()
        } else {
            val outer = androidx.compose.foundation.layout.a.k(BaseModifier.INSTANCE, 4).then(modifier)
            val localShapes = ShapeLocals.LOCAL_SHAPES
            val shape = ((p1 as ComposerImpl).consume(localShapes) as ShapeSet).large
            // Unselected example: the border uses unselectedBorderColor, the background is
            // Colors.TRANSPARENT and the content color is unselectedContentColor. selectedAlpha
            // matters only when selected.
            val border = androidx.compose.foundation.a.a(1, if (selected) selectedColor else unselectedBorderColor)
            val background = if (selected) Colors.withAlpha(selectedColor, selectedAlpha) else Colors.TRANSPARENT
            Surfaces.Surface(
                outer, shape, background, if (selected) selectedContentColor else unselectedContentColor, 0.0f, 0.0f,
                border,
                Lambdas.composableLambda(p1, -2052432805,
                    ComposableContentLambda(selected, onCheckedChange, changed, text, textStyle)),
                p1, 12582912, 48
            )
        }
    }
}
