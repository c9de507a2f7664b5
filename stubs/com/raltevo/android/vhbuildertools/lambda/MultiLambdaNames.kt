/*
 * Library members the merged lambda.MultiLambda calls under the release build's shrunk names, handing
 * on to the real ones: measuring and placing (a Dp value rounded to pixels, look-ahead, padding sides,
 * a child's parent data), a graphics layer's changed-fields flags, text-field drawing (the laid-out
 * text, its overflow and packed size, a span's brush and foreground, the selection paint, the
 * paragraphs a range runs through), the interop view's owner and its views handler, the lazy list's
 * item count, a back-stack entry's arguments and a destination's default arguments; and LogEntry,
 * the disposable that takes a back callback off its dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.lambda

import com.raltevo.android.vhbuildertools.trips.a as packedIntSize
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

/** Variant 1: on dispose the back callback leaves its dispatcher. */
class LogEntry(private val callback: Any?, @Suppress("UNUSED_PARAMETER") variant: Int) : DisposableEffectResult {
    override fun dispose() = (callback as OnBackPressedCallback).remove()
}

/** A Dp value, as compiled code passes it, rounded to whole pixels. */
fun Density.roundToPx(dp: Float): Int = Dp(dp).roundToPx()

fun MeasureScope.isLookingAhead(): Boolean = isLookingAhead

fun PaddingValues.leftPadding(layoutDirection: LayoutDirection): Float = calculateLeftPadding(layoutDirection).value
fun PaddingValues.topPadding(): Float = calculateTopPadding().value

fun Measurable.parentData(): Any? = parentData

/** The bits of the layer properties changed since the layer was last updated. */
var GraphicsLayerScope.flags: Int
    get() = (this as ReusableGraphicsLayerScope).mutatedFields
    set(value) {
        (this as ReusableGraphicsLayerScope).mutatedFields = value
    }

val State<TextLayoutResult>.layout: TextLayoutResult get() = value

fun TextLayoutResult.hasVisualOverflow(): Boolean = hasVisualOverflow

val TextLayoutResult.input: androidx.compose.ui.text.TextLayoutInput get() = layoutInput

/** The size packed as the release build reads it (width in the upper 32 bits, height in the lower), shifted right. */
infix fun IntSize.shr(bits: Int): Long = packedIntSize shr bits

val Offset.Companion.ZERO: Offset get() = Offset.Zero

fun SpanStyle.brush(): Brush? = brush
internal val SpanStyle.foreground: TextForegroundStyle get() = textForegroundStyle
internal fun TextForegroundStyle.alpha(): Float = alpha
internal fun TextForegroundStyle.color(): Color = color

/** The paragraphs a text range is looked up in. */
val MultiParagraph.lineInfos: MultiParagraph get() = this

/** The paint a selection is drawn with: the highlight paint in the selection's background colour. */
internal val LegacyTextFieldState.selectionPaint: Paint
    get() = highlightPaint.also { it.color = selectionBackgroundColor }

/** The owner the layout node is attached to. */
internal val LayoutNode.Q: Owner? get() = owner

internal fun AndroidComposeView.`getAndroidViewsHandler$ui_release`() = androidViewsHandler

fun NavBackStackEntry.arguments(): Bundle? = arguments

fun NavDestination.addDefaultArguments(arguments: Bundle?): Bundle? = addInDefaultArgs(arguments)
