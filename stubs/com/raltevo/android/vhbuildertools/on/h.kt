/*
 * kotlinx.coroutines' FlowCollector under the release build's shrunk name on.h; `e` is its emit as
 * compiled code calls it (the value and the caller's continuation; returns COROUTINE_SUSPENDED when
 * the emit suspends).
 */
package com.raltevo.android.vhbuildertools.on

import kotlin.coroutines.Continuation

typealias h<T> = kotlinx.coroutines.flow.FlowCollector<T>

@Suppress("UNCHECKED_CAST")
fun <T> h<T>.e(value: T, continuation: Continuation<*>): Any? {
    val emit: suspend (T) -> Unit = { emit(it) }
    return (emit as (T, Continuation<*>) -> Any?)(value, continuation)
}
