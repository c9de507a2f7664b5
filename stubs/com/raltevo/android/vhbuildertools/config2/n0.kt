/*
 * Compose runtime's static helpers under the release build's shrunk name config2.n0: H0 =
 * mutableStateOf, D = the invalid-applier failure, w = CompositionLocalProvider of one value.
 */
package com.raltevo.android.vhbuildertools.config2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.mutableStateOf

object n0 {
    @JvmStatic
    fun <T> H0(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun D(): Nothing = throw IllegalStateException("Invalid applier")

    /** Shows [content] with [value] provided to it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun w(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { CompositionLocalProvider(value, content = content as @Composable () -> Unit) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
