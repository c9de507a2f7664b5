/*
 * kotlinx.coroutines' delay(ms) under the release build's shrunk name Delay.a.
 */
package com.raltevo.android.vhbuildertools.coroutines

object Delay {
    suspend fun a(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
