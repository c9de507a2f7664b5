/*
 * Compose UI graphics' members under the release build's shrunk facade androidx.compose.ui.graphics.a, called as
 * compiled code calls them: the Path factory (AndroidPath_androidKt.Path()) that lambda.MultiLambda calls as `g`, and
 * Color(Long) that lambda.DefaultValueFactory calls as `c` (an ARGB Long in, the packed colour Long out).
 */
package androidx.compose.ui.graphics

object a {
    @JvmStatic fun g(): Path = Path()

    /** Color(argb), packed. */
    @JvmStatic fun c(argb: Long): Long = Color(argb).value.toLong()

    // home (b/f0): TransformOrigin(pivotFractionX, pivotFractionY), packed (x's float bits high, y's low).
    @JvmStatic fun h(pivotFractionX: Float, pivotFractionY: Float): Long =
        (pivotFractionX.toRawBits().toLong() shl 32) or (pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL)
}
