/*
 * Wraps a FetchBlock for a key and state holder as a suspend function object, like
 * DelayedFetchLambda but with no delay value.
 */
package com.raltevo.android.vhbuildertools.resource

import com.raltevo.android.vhbuildertools.state.SystemStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchLambda(private val key: String, private val listener: SystemStateHolder) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return withContext(Dispatchers.IO, FetchBlock(key, listener))
    }
}
