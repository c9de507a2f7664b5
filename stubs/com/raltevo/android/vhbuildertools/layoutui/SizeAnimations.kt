/*
 * What the copy of Compose animation's AnimatedContent size modifier (layoutui.AlignedMeasurePolicy,
 * with its size lambdas layoutui.SizeLookupLambda) calls, under the names it calls them by. Packed
 * sizes are IntSize's packed form (width in the high 32 bits, height in the low). Plain stand-ins for
 * what the served library keeps internal or private, which a public class of the project's cannot take
 * or extend: SizeOwner (AnimatedContentTransitionScopeImpl, internal: the content alignment, the target
 * size of each state `d` and the animated size), SizeModifierBase (the internal
 * LayoutModifierWithPassThroughIntrinsics, measuring with packed constraints) and PlaceLambda (the
 * placement block of the modifier's measure).
 */
package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.trips.a as packedIntSize
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

typealias n1 = SizeTransform

/** The AnimatedContent scope its size modifier sizes: the content's alignment in it and the sizes of its states. */
class SizeOwner(var contentAlignment: Alignment) {
    /** The measured target size of each state. */
    val d: MutableMap<Any?, State<IntSize>> = HashMap()

    /** The animated size, which the size modifier sets in the look-ahead pass. */
    var animatedSize: State<IntSize>? = null
}

/** The transform's size animation spec from an initial to a target size. */
val SizeTransform.b: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>
    get() = { initial, target -> createAnimationSpec(initial, target) }

fun Transition.Segment<*>.a(): Any? = initialState
fun Transition.Segment<*>.c(): Any? = targetState

/** An IntSize of its packed form (its constructor of a packed value is internal), and its packed form. */
fun k(packed: Long): IntSize = IntSize((packed shr 32).toInt(), packed.toInt())
val IntSize.a: Long get() = packedIntSize
val IntSize.packedValue: Long get() = a
fun IntSize.Companion.height(packed: Long): Int = packed.toInt()

fun MeasureScope.isLookingAhead(): Boolean = isLookingAhead

fun Measurable.measure(constraints: Long): Placeable = measure(Constraints(constraints))

/** The offset of content of packed [size] aligned in packed [space]. */
fun BiasAlignment.align(size: Long, space: Long, layoutDirection: LayoutDirection): IntOffset =
    align(k(size), k(space), layoutDirection)

/** The deferred size animation's state, given its spec of a segment and its size of a state. */
@Suppress("UNCHECKED_CAST")
fun Transition<*>.DeferredAnimation<*, *>.animate(
    transitionSpec: (Any?) -> Any?,
    targetValueByState: (Any?) -> Any?,
): State<IntSize> =
    (this as Transition<Any?>.DeferredAnimation<IntSize, *>).animate(
        transitionSpec as Transition.Segment<Any?>.() -> FiniteAnimationSpec<IntSize>,
        targetValueByState as (Any?) -> IntSize,
    )

/** A layout modifier measuring with packed constraints, whose intrinsics are those of what it wraps. */
abstract class SizeModifierBase(@Suppress("UNUSED_PARAMETER") kind: Int) : LayoutModifier {
    abstract fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult

    /** Constraints' packed value is internal to Compose UI: reached with the compiler's visibility suppression. */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measure(this, measurable, constraints.value)

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int) =
        measurable.minIntrinsicWidth(height)
    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int) =
        measurable.minIntrinsicHeight(width)
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int) =
        measurable.maxIntrinsicWidth(height)
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int) =
        measurable.maxIntrinsicHeight(width)
}

/** Places [placeable] at [offset]. */
class PlaceLambda(val placeable: Placeable, val offset: IntOffset) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(offset) }
    }
}
