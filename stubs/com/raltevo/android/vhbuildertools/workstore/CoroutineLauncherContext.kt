/*
 * kotlinx.coroutines' withContext under the shrunk holder the callers name (CoroutineLauncher,
 * which also holds launch): hands on to the real function.
 */
package com.raltevo.android.vhbuildertools.workstore

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineLauncher.withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(context, block)
