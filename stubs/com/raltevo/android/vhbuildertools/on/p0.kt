/*
 * kotlinx.coroutines' MutableStateFlow.asStateFlow() under the release build's shrunk name p0.
 */
package com.raltevo.android.vhbuildertools.on

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

fun <T> p0(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
