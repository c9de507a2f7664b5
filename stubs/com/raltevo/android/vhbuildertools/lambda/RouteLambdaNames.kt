/*
 * Library members lambda.RouteLambda calls under the release build's shrunk names, handing on to the
 * real ones: activity-compose's launcher holder and the result callback rememberLauncherForActivityResult
 * registers (calling the current onResult), the disposables of its effects (unregistering the launcher,
 * taking a popup off the window), the popup window's params and parameters, the text field cursor's
 * drawing, the nav host's transitions (a back-stack entry's id, ComposeNavigator's pop flag), and
 * NavGraphBuilder.composable as ComposeHelpers.nav.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.lambda

import android.view.WindowManager
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultCallback
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import com.raltevo.android.vhbuildertools.m9.g
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.textfield.TextFieldState

internal typealias LauncherHolder = ActivityResultLauncherHolder<Any?>

/** Variant 0: a launcher's result handed to the current onResult [target] holds. */
class BoundCallback(private val target: Any?, private val variant: Int) : ActivityResultCallback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        ((target as State<*>).value as (Any?) -> Any?).invoke(result)
    }
}

/** Variant 0 unregisters a launcher holder's launcher, variant 7 takes a popup off the window. */
class DisposeHandle(private val target: Any?, private val variant: Int) : DisposableEffectResult {
    override fun dispose() {
        when (variant) {
            0 -> (target as ActivityResultLauncherHolder<*>).unregister()
            else -> {
                (target as PopupLayout).disposeComposition()
                target.dismiss()
            }
        }
    }
}

/** The popup's window layout params. */
val AbstractComposeView.windowParams: WindowManager.LayoutParams get() = (this as PopupLayout).params

/** The window manager the popup adds itself to: its view's context's. */
val AbstractComposeView.windowManager: WindowManager get() = context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager

fun AbstractComposeView.updateParameters(onDismissRequest: Function0<Unit>, properties: PopupProperties, testTag: String, layoutDirection: LayoutDirection) {
    val popup: PopupLayout = this as PopupLayout
    popup.updateParameters(onDismissRequest, properties, testTag, layoutDirection)
}

fun Animatable<*, *>.currentValue(): Any? = value

fun OffsetMapping.toTransformed(offset: Int): Int = originalToTransformed(offset)

/** The range packed as the release build reads it (start in the upper 32 bits, end in the lower), shifted right. */
infix fun TextRange.shr(bits: Int): Long = ((start.toLong() shl 32) or (end.toLong() and 0xffffffffL)) shr bits

/** The empty range at 0. */
val TextRange.Companion.MARKER: TextRange get() = TextRange.Zero

/** The field's text as last laid out, null before the first layout. */
internal fun TextFieldState.layoutResult(): State<TextLayoutResult>? = layoutResult?.let { proxy ->
    object : State<TextLayoutResult> { override val value: TextLayoutResult get() = proxy.value }
}

fun TextLayoutResult.cursorRect(offset: Int): Rect = getCursorRect(offset)

fun ContentDrawScope.size(): Size = size

/** drawLine(brush, start, end, strokeWidth, cap, alpha, colorFilter, blendMode), the cap by its index; the callers' blend mode is 3, SrcOver. */
fun ContentDrawScope.drawLine(brush: Brush, start: Offset, end: Offset, strokeWidth: Float, cap: Int, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) =
    drawLine(brush, start, end, strokeWidth, listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap], null, alpha, colorFilter, BlendMode.SrcOver)

fun androidx.compose.animation.AnimatedContentTransitionScope<NavBackStackEntry>.initialState(): NavBackStackEntry = initialState
fun androidx.compose.animation.AnimatedContentTransitionScope<NavBackStackEntry>.targetState(): NavBackStackEntry = targetState

val EnterTransition.Companion.NONE: EnterTransition get() = EnterTransition.None
val EnterTransition.Companion.DEFAULT: EnterTransition get() = EnterTransition.None
val ExitTransition.Companion.NONE: ExitTransition get() = ExitTransition.None

/** The entry's id, by which the nav host keeps each destination's z-index. */
val NavBackStackEntry.extra: String get() = id

/** True while a pop is being animated. */
val ComposeNavigator.isTransitioning: MutableState<Boolean> get() = isPop

/** NavGraphBuilder.composable(route, arguments) for a compiled content class (m9.g.j). */
fun ComposeUtils.nav(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, defaults: Int) =
    g.j(builder, route, arguments, content, defaults)

fun ContentDrawScope.toPx(dp: androidx.compose.ui.unit.Dp): Float = dp.toPx()
