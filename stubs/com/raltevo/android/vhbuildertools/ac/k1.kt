/*
 * kotlinx.coroutines' state flow helpers under the release build's shrunk names: k1.i(value) is
 * MutableStateFlow(value), and k(value) sets a MutableStateFlow's value.
 */
package com.raltevo.android.vhbuildertools.ac

import kotlinx.coroutines.flow.MutableStateFlow

object k1 {
    @JvmStatic
    fun <T> i(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

fun <T> MutableStateFlow<T>.k(value: T) {
    this.value = value
}
