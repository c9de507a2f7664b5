/*
 * Compose UI graphics' Color(Long) under the release build's shrunk name androidx.compose.ui.graphics.a,
 * called as compiled code calls it: an ARGB Long in, the packed colour Long out.
 */
package androidx.compose.ui.graphics

object a {
    /** Color(argb), packed. */
    @JvmStatic fun c(argb: Long): Long = Color(argb).value.toLong()
}
