/*
 * Compose runtime's primitive snapshot states under the release build's shrunk names: f1/x2 the
 * MutableIntState (and its snapshot implementation), g1/z2 the MutableLongState; c() reads and d(v)
 * writes the value, as the callers (the OTP countdown) use them.
 */
package com.raltevo.android.vhbuildertools.o0

typealias f1 = androidx.compose.runtime.MutableIntState
typealias x2 = androidx.compose.runtime.MutableIntState
typealias g1 = androidx.compose.runtime.MutableLongState
typealias z2 = androidx.compose.runtime.MutableLongState

fun androidx.compose.runtime.MutableIntState.c(): Int = intValue
fun androidx.compose.runtime.MutableIntState.d(value: Int) { intValue = value }
fun androidx.compose.runtime.MutableLongState.c(): Long = longValue
fun androidx.compose.runtime.MutableLongState.d(value: Long) { longValue = value }
