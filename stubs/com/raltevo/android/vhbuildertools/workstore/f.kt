/*
 * kotlinx.coroutines' flow operators under the release build's shrunk holder `workstore.f`: U0 is
 * transformLatest, q0 distinctUntilChanged, handing on to the real ones.
 */
package com.raltevo.android.vhbuildertools.workstore

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
object f {
    @JvmStatic
    fun <T, R> U0(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> = flow.transformLatest(transform)

    @JvmStatic
    fun <T> q0(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
