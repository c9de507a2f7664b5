/*
 * Lets a coroutine suspend in await until it is resumed, with waiters chained so that each resumed
 * waiter then resumes the waiter it displaced.
 */
package com.raltevo.android.vhbuildertools.composables

import com.raltevo.android.vhbuildertools.signals.Awaitable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SignalGate() : Awaitable {

    @JvmField
    var signaled: Boolean = false
    @JvmField
    var waiter: Continuation<Unit>? = null

    suspend fun await() {
        if (signaled) return
        // Captured before suspending, because the lambda below overwrites the field.
        val waiter = this.waiter

        suspendCoroutine<Unit> { continuation ->
            // replace `waiter` with `continuation`; `waiter` is resumed once `continuation` is
            this.waiter = continuation
        }
        waiter?.resume(Unit)
    }
}
