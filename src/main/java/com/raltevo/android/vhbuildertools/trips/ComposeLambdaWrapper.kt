/*
 * Packs many small composable and layout lambdas into one three-argument function type, where the
 * integer kind picks the body that runs. invoke casts the three untyped arguments to the types
 * that body needs. It then forwards them to measure, computeBoundaryIndex, modifier,
 * invokeRestartable or drawLabel, each of which switches on kind again, or it runs the body
 * inline. The composable bodies share one pattern: they open replaceable groups on the composer
 * and close them with end in reverse order, and they cache values with rememberedValue and
 * updateRememberedValue. They also skip their work when the incoming change flags match and
 * composer.isSkipping is true. The companion holds one shared instance for each kind it names;
 * since kind is the only state, one instance can serve every call site.
 */
package com.raltevo.android.vhbuildertools.trips

import com.raltevo.android.vhbuildertools.animation.Easings
import com.raltevo.android.vhbuildertools.animation.TransitionSegment
import com.raltevo.android.vhbuildertools.animation.TweenSpecification
import com.raltevo.android.vhbuildertools.animspecs.AnimationSpecs
import com.raltevo.android.vhbuildertools.components.RichText
import com.raltevo.android.vhbuildertools.config.TextConfig
import com.raltevo.android.vhbuildertools.design.AppColors
import com.raltevo.android.vhbuildertools.design.AppTextStyles
import com.raltevo.android.vhbuildertools.dimens.Spacing
import com.raltevo.android.vhbuildertools.font.FontWeight
import com.raltevo.android.vhbuildertools.graphics.ColorPalette
import com.raltevo.android.vhbuildertools.handles.HandleDrawer
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.io.Sentinels
import com.raltevo.android.vhbuildertools.layout.InsetsPaddingModifier
import com.raltevo.android.vhbuildertools.layout.LayoutOrientation
import com.raltevo.android.vhbuildertools.layout.RowColumnIntrinsics
import com.raltevo.android.vhbuildertools.material.BannerData
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.material.StatusBanner
import com.raltevo.android.vhbuildertools.material.TouchTargetDefaults
import com.raltevo.android.vhbuildertools.material.TouchTargetModifier
import com.raltevo.android.vhbuildertools.material3.MinimumTouchTarget
import com.raltevo.android.vhbuildertools.material3.MinimumTouchTargetModifier
import com.raltevo.android.vhbuildertools.measuring.MeasurableChild
import com.raltevo.android.vhbuildertools.measuring.MeasureContext
import com.raltevo.android.vhbuildertools.measuring.MeasureOutcome
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.selection.SelectionColorLocals
import com.raltevo.android.vhbuildertools.selection.SelectionColors
import com.raltevo.android.vhbuildertools.sizing.IntrinsicSizeBlocks
import com.raltevo.android.vhbuildertools.theme.Dimens
import com.raltevo.android.vhbuildertools.theme4.ThemeColors
import com.raltevo.android.vhbuildertools.typography.TextStyleSpec
import com.raltevo.android.vhbuildertools.ui3.EmptyModifier
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.unit.PackedConstraints
import it.nornevel.tag.R
import java.util.Locale
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * One Function3 class shared by several composable lambdas; [kind] selects which body runs.
 */
class ComposeLambdaWrapper(
    @JvmField val kind: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    // Each cast throws ClassCastException if a caller passes arguments of other types for its
    // kind. The third argument is read through Number.toInt, so any boxed numeric type works.
    // Kinds 0–1 return a layout result, 2–9 a size or null, 10–13, 19 and 22 a Modifier, 20 an
    // animation spec, and 14–18, 21, 23 and 29 return Unit.
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
    ): Any? =
        when (kind) {
            // Kinds 0 and 1 reach the same measure method, which tells them apart by kind. The
            // constraints arrive boxed in PackedConstraints and are unwrapped to their Long value.
            0 -> measure(first as MeasureContext, second as MeasurableChild, (third as PackedConstraints).value)
            1 -> measure(first as MeasureContext, second as MeasurableChild, (third as PackedConstraints).value)
            // Kinds 2 through 9 all forward a list and two ints; computeBoundaryIndex picks the
            // row or column query from kind.
            2 -> computeBoundaryIndex(first as List<Any?>, (second as Number).toInt(), (third as Number).toInt())
            3 -> computeBoundaryIndex(first as List<Any?>, (second as Number).toInt(), (third as Number).toInt())
            4 -> computeBoundaryIndex(first as List<Any?>, (second as Number).toInt(), (third as Number).toInt())
            5 -> computeBoundaryIndex(first as List<Any?>, (second as Number).toInt(), (third as Number).toInt())
            6 -> computeBoundaryIndex(first as List<Any?>, (second as Number).toInt(), (third as Number).toInt())
            7 -> computeBoundaryIndex(first as List<Any?>, (second as Number).toInt(), (third as Number).toInt())
            8 -> computeBoundaryIndex(first as List<Any?>, (second as Number).toInt(), (third as Number).toInt())
            9 -> computeBoundaryIndex(first as List<Any?>, (second as Number).toInt(), (third as Number).toInt())
            // Kinds 10–13, 19 and 22 ignore the third argument and build a Modifier through the
            // composer.
            10 -> modifier(first as Modifier, second as Composer)
            11 -> modifier(first as Modifier, second as Composer)
            12 -> modifier(first as Modifier, second as Composer)
            13 -> modifier(first as Modifier, second as Composer)
            // Kinds 14–18 share one body, where the first argument is itself a composable function
            // that is either called or skipped.
            14 -> invokeRestartable(first as Function2<Composer, Int, Unit>, second as Composer, (third as Number).toInt())
            15 -> invokeRestartable(first as Function2<Composer, Int, Unit>, second as Composer, (third as Number).toInt())
            16 -> invokeRestartable(first as Function2<Composer, Int, Unit>, second as Composer, (third as Number).toInt())
            17 -> invokeRestartable(first as Function2<Composer, Int, Unit>, second as Composer, (third as Number).toInt())
            18 -> invokeRestartable(first as Function2<Composer, Int, Unit>, second as Composer, (third as Number).toInt())
            19 -> modifier(first as Modifier, second as Composer)
            // Chooses between two tween specifications at composition time, both using the
            // standard easing. The replaceable group opened here is closed by end(false) before
            // the spec is returned, so the group stays balanced whichever branch runs.
            20 -> {
                val segment = first as TransitionSegment
                val composer = second as ComposerImpl
                composer.startReplaceableGroup(-2120892502)
                val spec =
                    if (segment.isTransitioning(false, true)) {
                        val easing = Easings.STANDARD
                        TweenSpecification(150, 100, easing)
                    } else {
                        AnimationSpecs.createTween(100, 0, Easings.STANDARD, 2)
                    }
                composer.end(false)
                spec
            }
            21 -> {
                val data = first as BannerData
                val composer = second as Composer
                val flags = (third as Number).toInt()
                // If the caller left the bits under mask 0xe empty, they are filled from
                // composer.changed(data): 4 when it reports true, 2 otherwise. Caller-set bits
                // there are kept as given.
                val changed =
                    if ((flags and 0xe) == 0) {
                        flags or (if ((composer as ComposerImpl).changed(data)) 4 else 2)
                    } else {
                        flags
                    }
                // Rendering is skipped only when the flags under 0x5b equal 18 and the composer is
                // skipping. Example: the caller passes 16 and data is unchanged, so flags become
                // 18, 18 and 0x5b is 18, and skipToGroupEnd runs. If the caller passes 0 instead,
                // flags become 2 and the banner renders anyway.
                if ((changed and 0x5b) == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the bits under 0xe, which were derived for data above, are forwarded to
                    // render; the caller's other flag bits do not reach it.
                    StatusBanner.render(data, null, false, null, 0L, 0L, 0L, 0L, 0L, composer, changed and 0xe, 510)
                }
                Unit
            }
            22 -> modifier(first as Modifier, second as Composer)
            // Kind 23 does no work and returns Unit for any arguments, without casting them.
            23 -> Unit
            // Kinds 24–28 never read the first argument; only the composer and the flags reach
            // drawLabel.
            24 -> drawLabel(second as Composer, (third as Number).toInt())
            25 -> drawLabel(second as Composer, (third as Number).toInt())
            26 -> drawLabel(second as Composer, (third as Number).toInt())
            27 -> drawLabel(second as Composer, (third as Number).toInt())
            28 -> drawLabel(second as Composer, (third as Number).toInt())
            else -> {
                // Kind 29, and any kind not matched above, lands here and renders the
                // missing-permissions description.
                val composer = second as Composer
                // Skips only when the flags under mask 0x51 equal 16 and the composer is skipping.
                // For example, flags 16 give 16 and skip, while flags 17 give 17, so the text
                // renders even while the composer is skipping.
                if (((third as Number).toInt() and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val none = EmptyModifier.INSTANCE
                    val horizontalPadding = Spacing.medium
                    val padded =
                        androidx.compose.foundation.layout.a.o(
                            androidx.compose.foundation.layout.a.m(none, horizontalPadding, 0.0f, 2),
                            0.0f,
                            Spacing.large,
                            0.0f,
                            horizontalPadding,
                            5,
                        )
                    // The description string is resolved through the composer and then drawn by
                    // RichText with the body style and primary text color, using the padded
                    // modifier built above.
                    val description =
                        BatteryOnboardingComposables.getResourceString(
                            R.string.anomalies_missing_permissions_description,
                            composer,
                        )
                    val bodyStyle = AppTextStyles.body
                    RichText.render(
                        description,
                        padded,
                        TextStyleSpec.create(16777214, AppColors.primaryText, 0L, 0L, 0L, null, bodyStyle, null, null, null),
                        TextConfig(32767, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
                        false,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        48,
                        496,
                    )
                }
                Unit
            }
        }

    // Measures the single child with the incoming constraints, then reports a size that differs
    // from the child's by twice FrameSizes.border, rounded to pixels. Kind 0 subtracts that inset
    // and any other kind adds it. Example: a 100×40 child with a doubled border rounding to 8 px
    // gives 92×32 for kind 0 and 108×48 otherwise. The child is placed through OffsetPlacement
    // with the same inset and a flag of 0 or 1.
    fun measure(
        scope: MeasureContext,
        measurable: MeasurableChild,
        constraints: Long,
    ): MeasureOutcome =
        when (kind) {
            0 -> {
                val placeable = measurable.measure(constraints)
                // The border is doubled before roundToPx, so the inset comes from a single
                // rounding of the sum rather than from two rounded halves.
                val inset = scope.roundToPx(FrameSizes.border * 2)
                MeasureContext.layout(
                    scope,
                    placeable.getMeasuredWidth() - inset,
                    placeable.getMeasuredHeight() - inset,
                    OffsetPlacement(placeable, inset, 0),
                )
            }

            else -> {
                // Same measurement as kind 0, but the reported size grows by the inset, so the
                // child keeps its own size and the layout around it is larger.
                val placeable = measurable.measure(constraints)
                val inset = scope.roundToPx(FrameSizes.border * 2)
                MeasureContext.layout(
                    scope,
                    placeable.width + inset,
                    placeable.height + inset,
                    OffsetPlacement(placeable, inset, 1),
                )
            }
        }

    // Answers a row or column intrinsic size query by handing the children and both ints to
    // RowColumnIntrinsics.intrinsicSize, together with a pair of IntrinsicSizeBlocks matched to
    // kind. Kinds 2–5 pass Horizontal as the first orientation and 6–9 pass Vertical. The second
    // orientation is Vertical for height queries and Horizontal for width queries. Any kind
    // outside 2–8 falls to the column max-width case, and a null from intrinsicSize is returned as
    // is.
    fun computeBoundaryIndex(
        list: List<Any?>,
        available: Int,
        spacing: Int,
    ): Int? = when (kind) {
        2 ->
            RowColumnIntrinsics.intrinsicSize(
                list,
                IntrinsicSizeBlocks.ROW_MIN_HEIGHT_MAIN,
                IntrinsicSizeBlocks.ROW_MIN_HEIGHT_CROSS,
                available,
                spacing,
                LayoutOrientation.Horizontal,
                LayoutOrientation.Vertical,
            )

        3 ->
            RowColumnIntrinsics.intrinsicSize(
                list,
                IntrinsicSizeBlocks.ROW_MIN_WIDTH_MAIN,
                IntrinsicSizeBlocks.ROW_MIN_WIDTH_CROSS,
                available,
                spacing,
                LayoutOrientation.Horizontal,
                LayoutOrientation.Horizontal,
            )

        // The max queries mirror the min queries above and differ only in the blocks they pass.
        4 ->
            RowColumnIntrinsics.intrinsicSize(
                list,
                IntrinsicSizeBlocks.ROW_MAX_HEIGHT_MAIN,
                IntrinsicSizeBlocks.ROW_MAX_HEIGHT_CROSS,
                available,
                spacing,
                LayoutOrientation.Horizontal,
                LayoutOrientation.Vertical,
            )

        5 ->
            RowColumnIntrinsics.intrinsicSize(
                list,
                IntrinsicSizeBlocks.ROW_MAX_WIDTH_MAIN,
                IntrinsicSizeBlocks.ROW_MAX_WIDTH_CROSS,
                available,
                spacing,
                LayoutOrientation.Horizontal,
                LayoutOrientation.Horizontal,
            )

        6 ->
            RowColumnIntrinsics.intrinsicSize(
                list,
                IntrinsicSizeBlocks.COLUMN_MIN_HEIGHT_MAIN,
                IntrinsicSizeBlocks.COLUMN_MIN_HEIGHT_CROSS,
                available,
                spacing,
                LayoutOrientation.Vertical,
                LayoutOrientation.Vertical,
            )

        7 ->
            RowColumnIntrinsics.intrinsicSize(
                list,
                IntrinsicSizeBlocks.COLUMN_MIN_WIDTH_MAIN,
                IntrinsicSizeBlocks.COLUMN_MIN_WIDTH_CROSS,
                available,
                spacing,
                LayoutOrientation.Vertical,
                LayoutOrientation.Horizontal,
            )

        8 ->
            RowColumnIntrinsics.intrinsicSize(
                list,
                IntrinsicSizeBlocks.COLUMN_MAX_HEIGHT_MAIN,
                IntrinsicSizeBlocks.COLUMN_MAX_HEIGHT_CROSS,
                available,
                spacing,
                LayoutOrientation.Vertical,
                LayoutOrientation.Vertical,
            )

        else ->
            RowColumnIntrinsics.intrinsicSize(
                list,
                IntrinsicSizeBlocks.COLUMN_MAX_WIDTH_MAIN,
                IntrinsicSizeBlocks.COLUMN_MAX_WIDTH_CROSS,
                available,
                spacing,
                LayoutOrientation.Vertical,
                LayoutOrientation.Horizontal,
            )
    }

    // Builds a Modifier inside composition. Only kind 13 chains onto base; the other kinds return
    // a modifier of their own.
    fun modifier(
        base: Modifier,
        composer: Composer,
    ): Modifier {
        // A remembered value identical (===) to this sentinel is treated as absent, so the
        // branches below build and store a fresh value.
        val empty = Sentinels.EMPTY
        val none: Modifier = EmptyModifier.INSTANCE
        return when (kind) {
            // Two groups are opened, outer then inner, and each end(false) below closes one, inner
            // first. Removing either call would leave the composer's groups unbalanced.
            10 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(359872873)
                val insets = androidx.compose.foundation.layout.c.c(impl)
                impl.startReplaceableGroup(1157296644)
                // The padding modifier is rebuilt only when composer.changed(insets) is true or
                // the slot still holds the sentinel; otherwise the cached instance is reused.
                // Kinds 11 and 12 repeat this with navigationBars and systemBars instead of ime.
                val changed = impl.changed(insets)
                var cached = impl.rememberedValue()
                if (changed || cached === empty) {
                    cached = InsetsPaddingModifier(insets.ime)
                    impl.updateRememberedValue(cached)
                }
                impl.end(false)
                // The cast assumes the slot was filled by this same branch with an
                // InsetsPaddingModifier; a value of another type stored there would throw.
                val padding = cached as InsetsPaddingModifier
                impl.end(false)
                padding
            }

            11 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(359872873)
                val insets = androidx.compose.foundation.layout.c.c(impl)
                impl.startReplaceableGroup(1157296644)
                val changed = impl.changed(insets)
                var cached = impl.rememberedValue()
                if (changed || cached === empty) {
                    cached = InsetsPaddingModifier(insets.navigationBars)
                    impl.updateRememberedValue(cached)
                }
                impl.end(false)
                val padding = cached as InsetsPaddingModifier
                impl.end(false)
                padding
            }

            12 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(359872873)
                val insets = androidx.compose.foundation.layout.c.c(impl)
                impl.startReplaceableGroup(1157296644)
                val changed = impl.changed(insets)
                var cached = impl.rememberedValue()
                if (changed || cached === empty) {
                    cached = InsetsPaddingModifier(insets.systemBars)
                    impl.updateRememberedValue(cached)
                }
                impl.end(false)
                val padding = cached as InsetsPaddingModifier
                impl.end(false)
                padding
            }

            // The handle color from the consumed SelectionColors is wrapped in ColorPalette to act
            // as the change key. A new HandleDrawer is built only when that key changes or nothing
            // is remembered yet.
            13 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-2126899193)
                val handleColor = (impl.consume(SelectionColorLocals.LOCAL) as SelectionColors).handleColor
                val colorKey = ColorPalette(handleColor)
                impl.startReplaceableGroup(1157296644)
                val changed = impl.changed(colorKey)
                var cached = impl.rememberedValue()
                if (changed || cached === empty) {
                    cached = HandleDrawer(0, handleColor)
                    impl.updateRememberedValue(cached)
                }
                impl.end(false)
                // The cached drawer is cast to a one-argument function and passed on, and the
                // result is appended to base with then.
                val drawn = base.then(androidx.compose.ui.draw.a.e(cached as (Any?) -> Unit))
                impl.end(false)
                drawn
            }

            // Reads a Boolean composition local: true yields a MinimumTouchTargetModifier of
            // MinimumTouchTarget.SIZE, and false yields EmptyModifier, so callers can chain the
            // result either way. The cast throws if the local holds a value that is not a Boolean.
            19 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1964721376)
                val result: Modifier =
                    if (impl.consume(MinimumTouchTarget.LOCAL_ENFORCEMENT) as Boolean) {
                        MinimumTouchTargetModifier(MinimumTouchTarget.SIZE)
                    } else {
                        none
                    }
                impl.end(false)
                result
            }

            else -> {
                // Kind 22 and any other unmatched kind land here and do the same check as kind 19,
                // using TouchTargetDefaults.LOCAL_ENFORCEMENT and TouchTargetDefaults.SIZE.
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(279503903)
                val result: Modifier =
                    if (impl.consume(TouchTargetDefaults.LOCAL_ENFORCEMENT) as Boolean) {
                        TouchTargetModifier(TouchTargetDefaults.SIZE)
                    } else {
                        none
                    }
                impl.end(false)
                result
            }
        }
    }

    // Runs a composable function argument unless the change flags and the composer allow it to be
    // skipped.
    fun invokeRestartable(
        function: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed
        // If the caller left mask 14 empty, changedInstance decides the bits: 4 when it reports
        // true, 2 otherwise.
        if ((flags and 14) == 0) {
            flags =
                flags or
                if ((composer as ComposerImpl).changedInstance(function)) {
                    4
                } else {
                    2
                }
        }
        // The call is skipped only when flags and 91 equal 18 and the composer is skipping.
        // Example: changed 16 with the same function instance gives 18, so a skipping composer
        // jumps to the group end; changed 0 gives 2 and the function runs.
        if ((flags and 91) != 18 || !(composer as ComposerImpl).isSkipping()) {
            // Only the bits under 14 are passed to the function, so the caller's other flag bits
            // stay here.
            function.invoke(composer, flags and 14)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Renders one short text label chosen by kind, with every branch guarded by the same check:
    // flags and 81 equal 16 while the composer is skipping. Example: changed 16 skips, while
    // changed 0 gives 0 and renders. Kind 28 and any unmatched kind show the ok string.
    fun drawLabel(
        composer: Composer,
        changed: Int,
    ) = when (kind) {
        24 ->
            if ((changed and 81) == 16 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Uppercasing with Locale.ROOT gives the same label whatever the device's default
                // locale is.
                val label = BatteryOnboardingComposables.getResourceString(R.string.select_all, composer).uppercase(Locale.ROOT)
                MaterialText.render(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            }

        25 ->
            if ((changed and 81) == 16 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val label = BatteryOnboardingComposables.getResourceString(R.string.deselect_all, composer).uppercase(Locale.ROOT)
                MaterialText.render(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            }

        26 ->
            if ((changed and 81) == 16 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Unlike the plain labels, the dismiss label passes the sky-blue color, the
                // heading text size and the emphasized weight, along with different trailing int
                // flags to render.
                val label = BatteryOnboardingComposables.getResourceString(R.string.dismiss_button, composer)
                val weight = FontWeight.EMPHASIZED
                MaterialText.render(
                    label, null, ThemeColors.skyBlue, Dimens.textSizeHeading, null, weight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026,
                )
            }

        27 ->
            if ((changed and 81) == 16 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The copy-trip-id label uses the sky-blue color and heading size but no weight,
                // so its trailing int flags differ from the dismiss label's.
                MaterialText.render(
                    BatteryOnboardingComposables.getResourceString(R.string.copy_trip_id, composer), null,
                    ThemeColors.skyBlue, Dimens.textSizeHeading, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 3456, 0, 131058,
                )
            }

        else ->
            if ((changed and 81) == 16 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                MaterialText.render(
                    BatteryOnboardingComposables.getResourceString(R.string.ok, composer), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            }
    }

    companion object {
        @JvmField val SHRINK_BY_BORDER = ComposeLambdaWrapper(0)
        @JvmField val EXPAND_BY_BORDER = ComposeLambdaWrapper(1)
        @JvmField val ROW_MIN_HEIGHT = ComposeLambdaWrapper(2)
        @JvmField val ROW_MIN_WIDTH = ComposeLambdaWrapper(3)
        @JvmField val ROW_MAX_HEIGHT = ComposeLambdaWrapper(4)
        @JvmField val ROW_MAX_WIDTH = ComposeLambdaWrapper(5)
        @JvmField val COLUMN_MIN_HEIGHT = ComposeLambdaWrapper(6)
        @JvmField val COLUMN_MIN_WIDTH = ComposeLambdaWrapper(7)
        @JvmField val COLUMN_MAX_HEIGHT = ComposeLambdaWrapper(8)
        @JvmField val COLUMN_MAX_WIDTH = ComposeLambdaWrapper(9)
        @JvmField val HANDLE_DRAWING = ComposeLambdaWrapper(13)
        /**
         * The five pass-through constants all run the same invokeRestartable body and differ only
         * in kind.
         */
        @JvmField val PASS_THROUGH_FIRST = ComposeLambdaWrapper(14)
        @JvmField val PASS_THROUGH_SECOND = ComposeLambdaWrapper(15)
        @JvmField val PASS_THROUGH_THIRD = ComposeLambdaWrapper(16)
        @JvmField val PASS_THROUGH_FOURTH = ComposeLambdaWrapper(17)
        @JvmField val PASS_THROUGH_FIFTH = ComposeLambdaWrapper(18)
        @JvmField val MINIMUM_TOUCH_TARGET_MATERIAL3 = ComposeLambdaWrapper(19)
        /**
         * VISIBILITY_TWEEN is the only constant whose invoke returns an animation spec rather than
         * Unit, a Modifier, a layout result or a size.
         */
        @JvmField val VISIBILITY_TWEEN = ComposeLambdaWrapper(20)
        @JvmField val BANNER_CONTENT = ComposeLambdaWrapper(21)
        @JvmField val MINIMUM_TOUCH_TARGET_MATERIAL = ComposeLambdaWrapper(22)
        @JvmField val NO_OP_CONTENT = ComposeLambdaWrapper(23)
        @JvmField val SELECT_ALL_LABEL = ComposeLambdaWrapper(24)
        @JvmField val DESELECT_ALL_LABEL = ComposeLambdaWrapper(25)
        @JvmField val DISMISS_LABEL = ComposeLambdaWrapper(26)
        @JvmField val COPY_TRIP_ID_LABEL = ComposeLambdaWrapper(27)
        @JvmField val OK_LABEL = ComposeLambdaWrapper(28)
        /**
         * Kind 29 is not named by any branch in invoke, so this constant runs the else body.
         */
        @JvmField val MISSING_PERMISSIONS_DESCRIPTION = ComposeLambdaWrapper(29)
    }
}
