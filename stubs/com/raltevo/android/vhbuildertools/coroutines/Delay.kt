/*
 * kotlinx.coroutines' delay(ms) under the release build's shrunk name Delay.a (also called as Delay.delay).
 */
package com.raltevo.android.vhbuildertools.coroutines

object Delay {
    suspend fun a(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
    suspend fun delay(timeMillis: Long) = a(timeMillis)
}
