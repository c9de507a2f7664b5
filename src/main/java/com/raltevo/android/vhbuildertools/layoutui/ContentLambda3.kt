/*
 * Bundles several composable bodies in one three-argument lambda: variant picks the body invoke
 * runs, and the untyped fields first to fourth are cast to what that body needs. Variant 0 wraps
 * content in a remembered ContentScope with a disposable effect, 1 sets up a subcomposed item
 * layout with optional prefetch, and 3 shows an action dialog. Every other variant goes through
 * content, where 2 draws a loading overlay and a retry effect and the rest build a column with
 * header, weighted title and button. The packed changed value is shifted and masked into the flags
 * each callee receives.
 */
package com.raltevo.android.vhbuildertools.layoutui

import androidx.compose.foundation.layout.LayoutWeightElement
import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.composeinline.LayoutHelpers
import com.raltevo.android.vhbuildertools.composeutil.ComposableLambdas
import com.raltevo.android.vhbuildertools.composeutil.SideEffects
import com.raltevo.android.vhbuildertools.dialogs.DismissLambda
import com.raltevo.android.vhbuildertools.dimens.Dimens
import com.raltevo.android.vhbuildertools.effects.DisposeLambda
import com.raltevo.android.vhbuildertools.graphics.Colors
import com.raltevo.android.vhbuildertools.header.HeaderLambda
import com.raltevo.android.vhbuildertools.header.HeaderModifiers
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.holder.SaveableHolder
import com.raltevo.android.vhbuildertools.io.Composers
import com.raltevo.android.vhbuildertools.itemprovider.ItemProviderLambda
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.layout.Columns
import com.raltevo.android.vhbuildertools.layout.PaddingValues
import com.raltevo.android.vhbuildertools.layouts.Layouts
import com.raltevo.android.vhbuildertools.lazylayout.ItemContentFactory
import com.raltevo.android.vhbuildertools.lazylayout.ItemMeasureLambda
import com.raltevo.android.vhbuildertools.lazylayout.ItemReusePolicy
import com.raltevo.android.vhbuildertools.lazylayout.PrefetchState
import com.raltevo.android.vhbuildertools.measure.SubcomposeState
import com.raltevo.android.vhbuildertools.node.NodeSetters
import com.raltevo.android.vhbuildertools.result.Failed
import com.raltevo.android.vhbuildertools.result.LoadState
import com.raltevo.android.vhbuildertools.result.Loading
import com.raltevo.android.vhbuildertools.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.Effects
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.SkippableUpdater
import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.snapshot.SnapshotList
import com.raltevo.android.vhbuildertools.support.RuntimeHelpers
import com.raltevo.android.vhbuildertools.text.TextStyle
import com.raltevo.android.vhbuildertools.textoptions.TextOptions
import com.raltevo.android.vhbuildertools.theme.AppColors
import com.raltevo.android.vhbuildertools.theme.AppStyles
import com.raltevo.android.vhbuildertools.uicore.Modifier
import com.raltevo.android.vhbuildertools.widgets.Buttons
import com.raltevo.android.vhbuildertools.widgets.Loaders
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/** Composable lambda shared by several call sites; [variant] selects the body that runs. */
class ContentLambda3 private constructor(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
    @JvmField val fourth: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    // Builds variant 1, storing prefetchState, modifier, content and state in first to fourth;
    // invoke casts them back in that order.
    constructor(
        prefetchState: PrefetchState?,
        modifier: Modifier?,
        content: Function2<*, *, *>?,
        changed: Int,
        state: MutableState<*>?
    ) : this(1, prefetchState, modifier, content, changed, state)

    // Takes changed as the second argument, ahead of the other values, and reorders everything
    // into the primary constructor; the variant argument decides how the fields are read later.
    constructor(first: Any?, changed: Int, second: Any?, third: Function0<*>?, fourth: Any?, variant: Int) :
        this(variant, first, second, third, changed, fourth)

    // Same fields as the other secondary constructor, but with changed passed after all four
    // values and fourth typed as a function.
    constructor(first: Any?, second: Any?, third: Any?, fourth: Function<*>?, changed: Int, variant: Int) :
        this(variant, first, second, third, changed, fourth)

    // Runs the body for variant 2 and for any variant that none of invoke's other branches claims;
    // composer is cast to ComposerImpl throughout, so any other Composer type fails here.
    fun content(paddingValues: PaddingValues?, composer: Composer?, changedFlags: Int) {
        when (variant) {
            2 -> {
                // When the flag bits under 0xb equal 2 and the composer is skipping, the whole
                // group is skipped and neither first nor the overlay runs.
                if ((changedFlags and 0xb) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                (first as Function2<Any?, Any?, Any?>).invoke(composer, (changed shr 9) and 0xe)
                val impl = composer as ComposerImpl
                // The overlay sits in its own replaceable group, which opens and ends whether or
                // not the state is Loading, so the slots after it keep their place.
                impl.startReplaceableGroup(874521460)
                val loadState = second as LoadState?
                if (loadState is Loading) {
                    Loaders.loadingOverlay(impl, 0)
                }
                impl.end(false)
                val visible = fourth as MutableState<*>
                // The retry effect is set up only while fourth holds true, the load state is
                // Failed and its error is retryable.
                if (visible.value as Boolean && loadState is Failed && ComposeHelpers.isRetryable(loadState.error)) {
                    val action = third as Function0<*>?
                    impl.startReplaceableGroup(511388516)
                    // Non-short-circuit or keeps both changed calls running every time; the
                    // DismissLambda is rebuilt when action or visible changed, or when the slot
                    // still holds the EMPTY marker.
                    val invalid = impl.changed(action) or impl.changed(visible)
                    var effect = impl.rememberedValue()
                    if (invalid || effect === Composers.EMPTY) {
                        effect = DismissLambda(action, visible, 1)
                        impl.updateRememberedValue(effect)
                    }
                    impl.end(false)
                    SideEffects.sideEffect(effect as Function0<*>, impl, 0)
                }
                return
            }
            else -> {
                // If the caller left the flag bits 0xe clear, the composer decides whether
                // paddingValues changed: 4 marks changed, 2 unchanged; e.g. flags 16 with the same
                // padding become 18.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2)
                } else {
                    changedFlags
                }
                // Only when dirty masked by 0x5b is exactly 18, as in that example, and the
                // composer is skipping, is the column left untouched.
                if ((dirty and 0x5b) == 18) {
                    val skipping = composer as ComposerImpl
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                // Colors.backgroundColor, paddingValues, Dimens.horizontalPadding and then the top
                // and bottom padding all enter the column's modifier along this chain.
                val paddedModifier = androidx.compose.foundation.layout.a.m(
                    androidx.compose.foundation.layout.a.j(
                        androidx.compose.foundation.a.f(androidx.compose.foundation.layout.d.c_3, Colors.backgroundColor),
                        paddingValues
                    ),
                    Dimens.horizontalPadding,
                    0.0f,
                    2
                )
                val bottomPadding = Dimens.bottomPadding
                val columnModifier = androidx.compose.foundation.layout.a.o(
                    paddedModifier, 0.0f, Dimens.topPadding, 0.0f, bottomPadding, 5
                )
                // On this path the four fields are read as title, button label, click action and
                // header text.
                val title = first as String?
                val buttonLabel = second as String?
                val action = third as Function0<*>?
                val header = fourth as String?
                val impl = composer as ComposerImpl
                // Opens the column's groups and its measure policy with top arrangement and start
                // alignment; these are paired with the endLayout call at the end of this branch.
                impl.startReplaceableGroup(-483455358)
                val measurePolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val nodeFactory = NodeSetters.nodeConstructor
                val materialized = androidx.compose.ui.layout.a.l(columnModifier)
                if (impl.applier !is Applier<*>) {
                    RuntimeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.set(impl, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeHelpers.set(impl, localMap, NodeSetters.setLocalMap)
                val keyHashSetter = NodeSetters.setKeyHash
                // The compound key hash is written only on insert or when it differs from the
                // remembered value, so an unchanged key skips updateKeyHash.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutHelpers.updateKeyHash(keyHash, impl, keyHash, keyHashSetter)
                }
                LayoutHelpers.applyMaterialized(0, materialized, SkippableUpdater(impl), impl, 2058660585)
                AppStyles.primary.provide(
                    ComposableLambdas.composableLambda(impl, 1180832247, HeaderLambda(header, changed, 22)),
                    impl,
                    6
                )
                Layouts.spacer(HeaderModifiers.spacing, impl, 6)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
                }
                // The title text is given weight 1 with fill set, so it shares the column's
                // leftover height by that weight.
                val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                val bodyStyle = AppStyles.bodyStyle
                val titleStyle = TextStyle.copyDefault(
                    16777214, AppColors.textColor, 0L, 0L, 0L, null, bodyStyle, null, null, null
                )
                val options = TextOptions(
                    32767, null, null, null, null, null, null, null, null, null, null, null, null, null, null
                )
                // Both callees take their flags from changed shifted by 3: the title keeps bits
                // 0xe, and the button keeps 0x70 and adds changed shifted left 15 into 0xe000000;
                // e.g. changed 0x10 gives the title 2.
                val shifted = changed shr 3
                ComposeHelpers.text(
                    title, weight, titleStyle, options, false, null, null, null, null, impl,
                    shifted and 0xe, 496
                )
                Buttons.button(
                    null, buttonLabel, false, null, null, false, null, null, action, impl,
                    (shifted and 0x70) or ((changed shl 15) and 0xe000000), 253
                )
                LayoutHelpers.endLayout(impl, false, true, false, false)
                return
            }
        }
    }

    // Dispatches on variant; p2 is always the composer and p3 the packed change flags as a Number,
    // while p1's type depends on the branch.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = Composers.EMPTY
        when (variant) {
            0 -> {
                val scope = p1 as VisibilityScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Same dirty rule as in content: a clear 0xe lets the composer decide whether
                // scope changed, and dirty 18 under mask 0x5b with a skipping composer skips the
                // body.
                val dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The disposable effect is keyed on scope and built from first as a
                    // SnapshotList, second, and third as a SizeOwner.
                    Effects.disposableEffect(
                        scope,
                        DisposeLambda(first as SnapshotList<*>?, second, third as SizeOwner?, 2),
                        composer
                    )
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-492369756)
                    // ContentScope is created only when the slot is empty, so later compositions
                    // keep the first instance even if scope changes.
                    var contentScope = impl.rememberedValue()
                    if (contentScope === empty) {
                        contentScope = ContentScope(scope)
                        impl.updateRememberedValue(contentScope)
                    }
                    impl.end(false)
                    val body = fourth as Function4<Any?, Any?, Any?, Any?, Any?>
                    // fourth runs with the remembered ContentScope and second; its flags keep bit
                    // 6 of changed and bits 4 to 6, and move bits 16 to 18 down to 7 to 9, so
                    // changed 0x20070 gives 0x170.
                    body.invoke(
                        contentScope as ContentScope,
                        second,
                        impl,
                        (((changed shr 3) and 8) shl 3) or (changed and 0x70) or ((changed shr 9) and 0x380)
                    )
                }
                return Unit
            }
            1 -> {
                val holder = p1 as SaveableHolder
                val composer = p2 as Composer
                val providerState = fourth as State2<*>?
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-492369756)
                // The item factory and its SubcomposeState are each created once per slot and are
                // not rebuilt, even if holder or fourth later change.
                var factory = impl.rememberedValue()
                if (factory === empty) {
                    factory = ItemContentFactory(holder, ItemProviderLambda(providerState, 1))
                    impl.updateRememberedValue(factory)
                }
                impl.end(false)
                val itemFactory = factory as ItemContentFactory
                impl.startReplaceableGroup(-492369756)
                var state = impl.rememberedValue()
                if (state === empty) {
                    state = SubcomposeState(ItemReusePolicy(itemFactory))
                    impl.updateRememberedValue(state)
                }
                impl.end(false)
                val subcomposeState = state as SubcomposeState
                val prefetchState = first as PrefetchState?
                impl.startReplaceableGroup(-1523807258)
                // The group around the prefetcher opens and ends whether or not prefetchState is
                // null; the prefetcher's flags move changed bits 7 to 9 into 0xe and add 0x40 and
                // 0x200, e.g. changed 0x80 gives 0x242.
                if (prefetchState != null) {
                    RuntimeHelpers.prefetcher(
                        prefetchState, itemFactory, subcomposeState, impl,
                        ((changed shr 6) and 0xe) or 0x40 or 0x200
                    )
                }
                impl.end(false)
                val modifier = second as Modifier?
                val content = third as Function2<*, *, *>?
                impl.startReplaceableGroup(511388516)
                // Unlike the factory, the measure policy is rebuilt whenever itemFactory or
                // content changed, again with both changed calls always run.
                val invalid = impl.changed(itemFactory) or impl.changed(content)
                var measurePolicy = impl.rememberedValue()
                if (invalid || measurePolicy === empty) {
                    measurePolicy = ItemMeasureLambda(0, itemFactory, content)
                    impl.updateRememberedValue(measurePolicy)
                }
                impl.end(false)
                Layouts.subcomposeLayout(
                    subcomposeState, modifier, measurePolicy as Function2<*, *, *>, impl,
                    (changed and 0x70) or 8, 0
                )
                return Unit
            }
            2 -> {
                content(p1 as PaddingValues?, p2 as Composer?, (p3 as Number).toInt())
                return Unit
            }
            3 -> {
                val composer = p2 as Composer
                // No dirty bits are computed here: p3 is used as given, so the dialog is skipped
                // whenever its 0x51 bits read 16 and the composer is skipping.
                if (((p3 as Number).toInt() and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val title = first as String?
                    val message = second as String?
                    val confirmAction = third as Function0<*>?
                    val dismissAction = fourth as Function0<*>?
                    val shifted = changed shr 21
                    // The dialog flags move changed bits 22 to 27 to 1 to 6, bits 4 to 6 to 7 to
                    // 9, and bits 19 to 21 to 10 to 12; e.g. changed 0x400040 gives 0x202.
                    ComposeHelpers.actionDialog(
                        title, message, confirmAction, dismissAction, composer,
                        (shifted and 0x70) or (shifted and 0xe) or ((changed shl 3) and 0x380) or ((changed shr 9) and 0x1c00)
                    )
                }
                return Unit
            }
            else -> {
                // Variants other than 0 to 3 also go to content, where they get the column body
                // rather than the variant-2 overlay.
                content(p1 as PaddingValues?, p2 as Composer?, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
