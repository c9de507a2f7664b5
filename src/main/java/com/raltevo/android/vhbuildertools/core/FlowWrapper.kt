/*
 * Lets a collector subscribe to upstream through an adapter chosen by kind, and argument must have
 * the type that kind expects or its cast throws. Kind 0 uses TaggedLambda kind 0 with the service,
 * kind 1 uses TaggedLambda kind 4, and any other kind uses y with a fresh per-call flag.
 */
package com.raltevo.android.vhbuildertools.core

import com.raltevo.android.vhbuildertools.on.g
import com.raltevo.android.vhbuildertools.on.a
import com.raltevo.android.vhbuildertools.on.h
import com.raltevo.android.vhbuildertools.on.y
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class FlowWrapper(
    private val upstream: g<Any?>,
    private val argument: Any?,
    private val kind: Int,
) : g<Any?> {
    override suspend fun collect(collector: h<Any?>) = suspendCoroutineUninterceptedOrReturn<Unit> { a(collector, it) }

    @Suppress("UNCHECKED_CAST")
    fun a(collector: h<Any?>, continuation: Continuation<*>): Any? {
        val collected = when (kind) {
            0 -> upstream.a(TaggedLambda(0, collector, argument as LsdkSensingService), continuation)
            1 -> upstream.a(TaggedLambda(4, collector, argument as com.raltevo.android.vhbuildertools.zc.a0), continuation)
            else -> {
                val skipInitial = Ref.BooleanRef()
                upstream.a(y(skipInitial, collector, argument as (Any?, Any?) -> Any?), continuation)
            }
        }
        // Only COROUTINE_SUSPENDED passes up; any other upstream result becomes Unit.
        return if (collected !== COROUTINE_SUSPENDED) Unit else collected
    }
}
