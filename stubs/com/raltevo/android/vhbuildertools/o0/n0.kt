/*
 * Compose runtime's effects under the release build's shrunk name o0.n0: c = LaunchedEffect with
 * two keys, d = LaunchedEffect with one key. The block is the compiled suspend lambda
 * (CoroutineScope, Continuation) the decompiled callers build.
 */
@file:Suppress("UNCHECKED_CAST")

package com.raltevo.android.vhbuildertools.o0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

object n0 {
    @JvmStatic
    fun c(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) {
        val body: @Composable () -> Unit = { LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun d(key1: Any?, block: Function2<*, *, *>, composer: Composer) {
        val body: @Composable () -> Unit = { LaunchedEffect(key1, block as suspend CoroutineScope.() -> Unit) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
