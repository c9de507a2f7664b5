/*
 * Wraps a DelayedFetchBlock for a key, state holder and delay as a suspend function object, so it
 * can serve as a coroutine body.
 */
package com.raltevo.android.vhbuildertools.resource

import com.raltevo.android.vhbuildertools.state.SystemStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelayedFetchLambda(private val key: String, private val listener: SystemStateHolder,
                         private val delayMillis: Long) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // withContext moves to the IO dispatcher, suspends until the block finishes and returns
        // its result.
        return withContext(Dispatchers.IO, DelayedFetchBlock(key, listener, delayMillis))
    }
}
