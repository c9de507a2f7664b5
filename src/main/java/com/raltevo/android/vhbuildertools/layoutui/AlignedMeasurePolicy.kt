/*
 * Measures one child, then lays out at a size taken from the child during the look-ahead pass and
 * from an animated size in the main pass, placing the child inside it by owner's alignment. The
 * look-ahead pass stores a fresh animation in owner.animatedSize, which the main pass reads, so
 * look-ahead must run first.
 */
package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.composeutil.IntSizes
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.transition.DeferredAnimation
import androidx.compose.ui.BiasAlignment
import com.raltevo.android.vhbuildertools.unit.IntSize
import com.raltevo.android.vhbuildertools.unit.LayoutDirection

class AlignedMeasurePolicy(
    @JvmField var owner: SizeOwner,
    @JvmField var sizeAnimation: DeferredAnimation<*, *>,
    @JvmField var sizeTransform: State2<*>
) : SizeModifierBase(0) {

    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val placeable = measurable.measure(constraints)
        val size: Long
        if (scope.isLookingAhead()) {
            size = IntSizes.intSize(placeable.width, placeable.height)
            // Look-ahead pass: start animating towards the measured size.
            owner.animatedSize = sizeAnimation.animate(SizeLookupLambda(this, 0), SizeLookupLambda(this, 1))
        } else {
            val animatedSize = owner.animatedSize
            // The main pass takes its size from the animation's current value, not from the
            // placeable, so it can differ from the child's size.
            size = (animatedSize!!.value as IntSize).packedValue
        }
        val alignment = owner.contentAlignment
        val measuredSize = IntSizes.intSize(placeable.width, placeable.height)
        val direction = LayoutDirection.Ltr
        // E.g. a 100x40 child in a 200x40 size with horizontal bias 0 gets x offset 50; direction
        // is always left-to-right.
        val offset = (alignment as BiasAlignment).align(measuredSize, size, direction)
        return scope.layout((size shr 32).toInt(), IntSize.height(size), placementBlock = PlaceLambda(placeable, offset))
    }
}
