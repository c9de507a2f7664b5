package com.raltevo.android.vhbuildertools.oi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * The app's text styles ([h]) under the readable name a later pass gave them where composables call
 * them with named arguments: each shows its content in one style of the theme's typography.
 */
object ButtonComponents {
    /** A label's style (a tab's title), as [h.b]. */
    @Composable
    fun LabelText(content: @Composable () -> Unit) = h.a_3.b(content as Function2<*, *, *>, currentComposer, 0)
    // home (rescue timer, requirement banners): the instance compiled callers reach the styles
    // through under either name, and the styles they call.

    val instance get() = this

    val INSTANCE get() = this

    /** A title's slot (a banner's title), emphasised as [h.d]. */
    fun Title(content: Function2<*, *, *>, composer: Composer, changed: Int) = h.a_3.d(content, composer, changed)

    /** A body text's slot (a banner's description), as [h.c]. */
    fun Body(content: Function2<*, *, *>, composer: Composer, changed: Int) = h.a_3.c(content, composer, changed)

    /** Body texts' style (the rescue's timer), as [h.c]. */
    @Composable
    fun render(content: @Composable () -> Unit) = h.a_3.c(content as Function2<*, *, *>, currentComposer, 0)
}
