/*
 * kotlinx.coroutines' MutableStateFlow under the names the release build's later pass gave it:
 * AnimationSpecs.stateOf(value) makes one; set(value) and update(value) replace its value.
 */
package com.raltevo.android.vhbuildertools.state

import kotlinx.coroutines.flow.MutableStateFlow

object AnimationSpecs {
    @JvmStatic
    fun <T> stateOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

fun <T> MutableStateFlow<T>.set(value: T) {
    this.value = value
}

fun <T> MutableStateFlow<T>.update(value: T) {
    this.value = value
}
