package com.raltevo.android.vhbuildertools.oi

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

/**
 * The app's text styles for a piece of text content: each member shows the content handed in with
 * one style of the theme's typography, so the texts inside (titles, bodies, button labels) take it
 * without naming it. Compiled callers reach it through the instance [a_3] as `h.a_3.c(content,
 * composer, 6)`: `b` the labels, `c` the body texts, `d` the emphasised texts.
 */
class h private constructor() {

    /** Labels (chips, short captions). */
    fun b(content: Function2<*, *, *>, composer: Composer, changed: Int) = provide({ MaterialTheme.typography.labelLarge }, content, composer)

    /** Body texts: titles and paragraphs of a screen's sections. */
    fun c(content: Function2<*, *, *>, composer: Composer, changed: Int) = provide({ MaterialTheme.typography.bodyLarge }, content, composer)

    /** Emphasised texts (a result's message). */
    fun d(content: Function2<*, *, *>, composer: Composer, changed: Int) = provide({ MaterialTheme.typography.titleMedium }, content, composer)

    @Suppress("UNCHECKED_CAST")
    private fun provide(style: @Composable () -> TextStyle, content: Function2<*, *, *>, composer: Composer) {
        val body: @Composable () -> Unit = { ProvideTextStyle(style(), content as @Composable () -> Unit) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    companion object {
        @JvmField val a_3 = h()
    }
}
