/*
 * Compose UI graphics' members under the release build's shrunk facade androidx.compose.ui.graphics.a, called as
 * compiled code calls them: the Path factory (AndroidPath_androidKt.Path()) that lambda.MultiLambda calls as `g`, and
 * Color(Long) that lambda.DefaultValueFactory calls as `c` (an ARGB Long in, the packed colour Long out).
 */
package androidx.compose.ui.graphics

import android.graphics.PorterDuff

object a {
    @JvmStatic fun g(): Path = Path()

    /** Color(argb), packed. */
    @JvmStatic fun c(argb: Long): Long = Color(argb).value.toLong()

    // home (b/f0): TransformOrigin(pivotFractionX, pivotFractionY), packed (x's float bits high, y's low).
    @JvmStatic fun h(pivotFractionX: Float, pivotFractionY: Float): Long =
        (pivotFractionX.toRawBits().toLong() shl 32) or (pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL)

    // tag (ki/d, the logo header's tint below API 29): s = Color.toArgb of a packed colour; u = a blend mode's
    // ordinal in Compose's BlendMode companion as the PorterDuff mode drawing it, SRC_OVER where none does.
    @JvmStatic fun s(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic fun u(blendMode: Int): PorterDuff.Mode = listOf(
        PorterDuff.Mode.CLEAR, PorterDuff.Mode.SRC, PorterDuff.Mode.DST, PorterDuff.Mode.SRC_OVER, PorterDuff.Mode.DST_OVER,
        PorterDuff.Mode.SRC_IN, PorterDuff.Mode.DST_IN, PorterDuff.Mode.SRC_OUT, PorterDuff.Mode.DST_OUT, PorterDuff.Mode.SRC_ATOP,
        PorterDuff.Mode.DST_ATOP, PorterDuff.Mode.XOR, PorterDuff.Mode.ADD, PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.SCREEN,
        PorterDuff.Mode.OVERLAY, PorterDuff.Mode.DARKEN, PorterDuff.Mode.LIGHTEN
    ).getOrElse(blendMode) { PorterDuff.Mode.SRC_OVER }
}
