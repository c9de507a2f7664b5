/*
 * Acts as a three-argument composable lambda in one of two forms chosen by kind: a dropdown field
 * or a single menu item. The dropdown form remembers five values: a Measurer, a ContentBuilder, a
 * remeasure flag, an InlineConstraintSet and a never-equal trigger. It then composes
 * DropdownMenuContent inside a layout measured by ConstraintLayoutMeasurePolicy, so the content
 * and the policy share the builder and the trigger. The item form remembers a click callback built
 * from onSelect and composes an AppButtons.button whose content is MenuItemContent. Both
 * constructors fill the same fields with different meanings, so each field must be read through
 * the casts of the matching branch.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.foundation.layout.VerticalAlignElement
import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.animation.AnimationSpecs
import com.raltevo.android.vhbuildertools.buttons.AppButtons
import com.raltevo.android.vhbuildertools.callbacks.StateCallback
import com.raltevo.android.vhbuildertools.config2.ComposeFactories
import com.raltevo.android.vhbuildertools.config2.StateFactories
import com.raltevo.android.vhbuildertools.constraintlayout.ContentBuilder
import com.raltevo.android.vhbuildertools.constraintlayout.InlineConstraintSet
import com.raltevo.android.vhbuildertools.constraintlayout.Measurer
import com.raltevo.android.vhbuildertools.content.ContentHolder
import com.raltevo.android.vhbuildertools.dimens.Dimensions
import com.raltevo.android.vhbuildertools.io.Sentinels
import com.raltevo.android.vhbuildertools.lambda2.CompositionLocals
import com.raltevo.android.vhbuildertools.lambda2.IndexedLambda
import com.raltevo.android.vhbuildertools.lambdas2.RowScope
import com.raltevo.android.vhbuildertools.MotionCrashDetector
import com.raltevo.android.vhbuildertools.menus.MenuItemContent
import com.raltevo.android.vhbuildertools.node.CallbackLambda
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.NeverEqualPolicy
import com.raltevo.android.vhbuildertools.semantics.SemanticsModifiers
import com.raltevo.android.vhbuildertools.text.AnnotatedString
import com.raltevo.android.vhbuildertools.transition.UITripsState
import com.raltevo.android.vhbuildertools.ui3.EmptyModifier
import com.raltevo.android.vhbuildertools.unit.Density
import com.raltevo.android.vhbuildertools.o0.*

class MenuSlot: (Any, Any, Any) -> Unit {

    // 0 builds the dropdown field, 1 builds a menu item
    val kind: Int
    // Holds the RowScope in the item form and, in the dropdown form, the option list that is cast
    // to List<AnnotatedString>.
    val target: Any?
    val dimension: Float
    // The item form stores onSelect here for the remembered click callback; the dropdown form
    // stores the selected-index state.
    val handler: Any?
    val flags: Int
    val style: Any?
    val content: Any?

    constructor(
        scope: RowScope,
        offsetDp: Float,
        onSelect: (Any) -> Unit,
        index: Int,
        tripsState: UITripsState,
        options: ContentHolder,
    ) {
        // Item form: flags carries the item index and style the trips state, both passed to
        // MenuItemContent. dimension is used by the item modifier and by MenuItemContent.
        kind = 1
        target = scope
        dimension = offsetDp
        handler = onSelect
        flags = index
        style = tripsState
        content = options
    }

    constructor(
        items: List<Any>,
        state: MutableState<Int>,
        indicator: MotionCrashDetector,
        count: Int,
        function: ((Composer, Int) -> Unit)?,
        spacing: Float,
    ) {
        // Dropdown form: flags carries the count and dimension the icon size, both forwarded to
        // DropdownMenuContent. content is the optional empty-state composable.
        kind = 0
        target = items
        handler = state
        style = indicator
        flags = count
        content = function
        dimension = spacing
    }

    // The fields are typed Any or Any?, so each branch casts them back, and a field set that does
    // not match its kind fails at those casts.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        // Marks a remember slot that has never been written, so each value below is created only
        // on the first pass.
        val empty = Sentinels.empty
        val modifier = EmptyModifier.instance
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                // For this three-argument form the changed mask is ANDed with 0x51 and compared
                // with 16; only that result together with a skipping composer skips the body.
                if (((p3 as Number).toInt() and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // verticalPadding is passed twice to the padding call, and the other two
                    // values are 0.
                    val verticalPadding = 4f
                    val rowModifier = androidx.compose.foundation.layout.d.g(
                        androidx.compose.foundation.layout.a.o(modifier, 0.0f, verticalPadding, 0.0f, verticalPadding, 5)
                    )
                    val options = target as List<AnnotatedString>
                    val selectedIndex = handler as MutableState<Int>
                    val indicatorColors = style as MotionCrashDetector
                    val count = flags
                    val emptyContent = content as ((Composer, Int) -> Unit)?
                    val iconSize = dimension
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-2033384074)
                    AnimationSpecs.tween(0, 0, null, 7)
                    composerImpl.startReplaceableGroup(-270254335)
                    composerImpl.end(false)
                    // The density from the composition locals is needed to build the Measurer.
                    val density = composerImpl.consume(CompositionLocals.localDensity) as Density
                    // The five remembered values below each sit in a group with the same key.
                    // Slots are matched by position, so their order must stay the same in every
                    // composition.
                    composerImpl.startReplaceableGroup(-492369756)
                    var measurerSlot = composerImpl.rememberedValue()
                    if (measurerSlot === empty) {
                        measurerSlot = Measurer(density)
                        composerImpl.updateRememberedValue(measurerSlot)
                    }
                    composerImpl.end(false)
                    val measurer = measurerSlot as Measurer
                    composerImpl.startReplaceableGroup(-492369756)
                    var scopeSlot = composerImpl.rememberedValue()
                    if (scopeSlot === empty) {
                        scopeSlot = ContentBuilder()
                        composerImpl.updateRememberedValue(scopeSlot)
                    }
                    composerImpl.end(false)
                    val layoutScope = scopeSlot as ContentBuilder
                    composerImpl.startReplaceableGroup(-492369756)
                    var remeasureSlot = composerImpl.rememberedValue()
                    if (remeasureSlot === empty) {
                        // Starts as false and is shared by the measure policy and the callback
                        // built below.
                        remeasureSlot = StateFactories.mutableStateOf(false)
                        composerImpl.updateRememberedValue(remeasureSlot)
                    }
                    composerImpl.end(false)
                    val remeasureRequested = remeasureSlot as MutableState<Boolean>
                    composerImpl.startReplaceableGroup(-492369756)
                    var constraintSetSlot = composerImpl.rememberedValue()
                    if (constraintSetSlot === empty) {
                        // Built over the same ContentBuilder that DropdownMenuContent clears and
                        // fills, so constraints declared in the content reach this set.
                        constraintSetSlot = InlineConstraintSet(layoutScope)
                        composerImpl.updateRememberedValue(constraintSetSlot)
                    }
                    composerImpl.end(false)
                    val constraintSet = constraintSetSlot as InlineConstraintSet
                    composerImpl.startReplaceableGroup(-492369756)
                    var triggerSlot = composerImpl.rememberedValue()
                    if (triggerSlot === empty) {
                        // The never-equal policy makes every Unit write a change;
                        // DropdownMenuContent writes it on each composition.
                        triggerSlot = StateFactories.mutableStateOfWithPolicy(Unit, NeverEqualPolicy.instance)
                        composerImpl.updateRememberedValue(triggerSlot)
                    }
                    composerImpl.end(false)
                    val trigger = triggerSlot as MutableState<Unit>
                    // The policy itself is not remembered; a new one is built on each composition
                    // from the remembered parts.
                    val measurePolicy = ConstraintLayoutMeasurePolicy(trigger, measurer, constraintSet, remeasureRequested)
                    // Wraps the remeasure flag and the constraint set, and is passed as
                    // DropdownMenuContent's onDismiss argument.
                    val onHelpersChanged = StateCallback(26, remeasureRequested, constraintSet)
                    // The layout call receives the padded row modifier with semantics built from
                    // the measurer, the content lambda under key -1908965773, and the measure
                    // policy.
                    androidx.compose.ui.layout.a.b(
                        SemanticsModifiers.semantics(rowModifier, false, IndexedLambda(measurer, 19)),
                        ComposeFactories.composableLambda(
                            composerImpl,
                            -1908965773,
                            DropdownMenuContent(
                                trigger,
                                layoutScope,
                                onHelpersChanged,
                                options,
                                selectedIndex,
                                indicatorColors,
                                count,
                                emptyContent,
                                iconSize
                            )
                        ),
                        measurePolicy,
                        composerImpl,
                        48,
                        0
                    )
                    composerImpl.end(false)
                }
            }
            else -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val itemModifier = androidx.compose.foundation.layout.d.j(
                        androidx.compose.foundation.layout.a.c(modifier, 0.0f, Dimensions.itemSpacing, 7),
                        dimension
                    )
                    val verticalAlignment = Alignments.centerVertically
                    // Aligns the item itself to the vertical centre within its row.
                    val alignedModifier = itemModifier.then(VerticalAlignElement(verticalAlignment))
                    val onSelect = handler as Function1<*, *>
                    val composerImpl = composer as ComposerImpl
                    // The click callback is remembered keyed on onSelect. It is rebuilt when a
                    // different onSelect is passed, or on first composition.
                    composerImpl.startReplaceableGroup(1157296644)
                    val changedSelect = composerImpl.changed(onSelect)
                    var onClick = composerImpl.rememberedValue()
                    if (changedSelect || onClick === empty) {
                        onClick = CallbackLambda(10, onSelect)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.end(false)
                    // The button gets the aligned modifier, the remembered callback, and a content
                    // lambda that composes MenuItemContent with the stored state, holder,
                    // dimension and index.
                    AppButtons.button(
                        null,
                        alignedModifier,
                        onClick as Function0<*>,
                        0.0f,
                        null,
                        0.0f,
                        ComposeFactories.composableLambda(
                            composerImpl,
                            -1315092169,
                            MenuItemContent(style as UITripsState, content as ContentHolder, dimension, flags, 1)
                        ),
                        composerImpl,
                        1572864,
                        57
                    )
                }
            }
        }
    }
}
