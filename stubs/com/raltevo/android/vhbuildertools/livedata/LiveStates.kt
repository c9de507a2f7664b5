/*
 * kotlinx.coroutines' state flows under the names the release build's later pass gave them:
 * StateLiveData(state) is the read-only view of a MutableStateFlow, MappedLiveData(a, b, f) the
 * flow of f over the latest values of a and b (combine).
 */
package com.raltevo.android.vhbuildertools.livedata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

typealias StateLiveData<T> = StateFlow<T>

fun <T> StateLiveData(state: MutableStateFlow<T>): StateFlow<T> = state.asStateFlow()

typealias MappedLiveData<T> = Flow<T>

fun <A, B, R> MappedLiveData(source: Flow<A>, other: Flow<B>, transform: suspend (A, B) -> R): Flow<R> =
    combine(source, other, transform)
