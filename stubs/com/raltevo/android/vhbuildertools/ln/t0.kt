/* Library short name: `ln.t0` is kotlinx.coroutines' delay (DelayKt); `a(ms)` is delay(ms). */
package com.raltevo.android.vhbuildertools.ln

object t0 {
    suspend fun a(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
