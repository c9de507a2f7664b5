package com.raltevo.android.vhbuildertools.oi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The app's text styles ([h]) under the readable name a later pass gave them where composables call
 * them with named arguments: each shows its content in one style of the theme's typography.
 */
object ButtonComponents {
    /** A label's style (a tab's title), as [h.b]. */
    @Composable
    fun LabelText(content: @Composable () -> Unit) = h.a_3.b(content as Function2<*, *, *>, currentComposer, 0)
    // home (rescue timer): the instance compiled callers reach the styles through, and its body style.

    val instance get() = this

    /** Body texts' style (the rescue's timer), as [h.c]. */
    @Composable
    fun render(content: @Composable () -> Unit) = h.a_3.c(content as Function2<*, *, *>, currentComposer, 0)
}
