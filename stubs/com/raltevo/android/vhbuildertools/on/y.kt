/*
 * Stands in for kotlinx.coroutines' dropWhile collector (`on.y`), internal in the served library: it drops
 * values while the predicate holds, then passes on the first that fails it and every value after. `matched`
 * records that the predicate has failed once; the predicate is a suspend (value) -> Boolean in compiled form
 * (value, continuation). Used by the copy `core.FlowWrapper`.
 */
package com.raltevo.android.vhbuildertools.on

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class y(
    private val matched: Ref.BooleanRef,
    private val collector: h<Any?>,
    private val predicate: (Any?, Any?) -> Any?,
) : h<Any?> {
    override suspend fun emit(value: Any?) {
        if (matched.element) {
            collector.emit(value)
        } else if (!(suspendCoroutineUninterceptedOrReturn<Any?> { predicate(value, it) } as Boolean)) {
            matched.element = true
            collector.emit(value)
        }
    }
}
