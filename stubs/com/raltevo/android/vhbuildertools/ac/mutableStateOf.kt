/*
 * kotlinx.coroutines' MutableStateFlow(value) factory under the release build's shrunk name.
 */
package com.raltevo.android.vhbuildertools.ac

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> mutableStateOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)
