/*
 * kotlinx.coroutines' read-only state flow under the release build's shrunk name: the type is
 * StateFlow, and ReadOnlyState(flow) is MutableStateFlow.asStateFlow().
 */
package com.raltevo.android.vhbuildertools.on

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

typealias ReadOnlyState<T> = StateFlow<T>

fun <T> ReadOnlyState(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
