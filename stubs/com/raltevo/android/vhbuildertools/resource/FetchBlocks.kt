/*
 * Stand-ins for Tealium's resource fetch blocks (`resource.FetchBlock`, `resource.DelayedFetchBlock`; Tealium is
 * not served), which the copies `resource.{FetchLambda,DelayedFetchLambda}` run on the IO dispatcher. The
 * stand-in client (core2/TealiumInstance.kt) loads no remote resources, so each block yields no resource (null).
 */
package com.raltevo.android.vhbuildertools.resource

import com.raltevo.android.vhbuildertools.state.SystemStateHolder
import kotlinx.coroutines.CoroutineScope

class FetchBlock(val key: String, val listener: SystemStateHolder) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = null
}

class DelayedFetchBlock(val key: String, val listener: SystemStateHolder, val delayMillis: Long) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = null
}
