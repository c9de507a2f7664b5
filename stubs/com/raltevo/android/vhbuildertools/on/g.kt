/* kotlinx.coroutines' Flow under the release build's shrunk name on.g. */
package com.raltevo.android.vhbuildertools.on

typealias g<T> = kotlinx.coroutines.flow.Flow<T>

// collect as compiled code calls it, `a` (the collector and the caller's continuation; returns
// COROUTINE_SUSPENDED when the collection suspends), for the copy core.FlowWrapper
@Suppress("UNCHECKED_CAST")
fun <T> g<T>.a(collector: kotlinx.coroutines.flow.FlowCollector<T>, continuation: kotlin.coroutines.Continuation<*>): Any? {
    val collect: suspend (kotlinx.coroutines.flow.FlowCollector<T>) -> Unit = { collect(it) }
    return (collect as (kotlinx.coroutines.flow.FlowCollector<T>, kotlin.coroutines.Continuation<*>) -> Any?)(collector, continuation)
}
