package com.raltevo.android.vhbuildertools.z

import com.raltevo.android.vhbuildertools.o0.n3
import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound property reference that reads `value` of the [n3] held in [receiver].
 */
class p(
    state: com.raltevo.android.vhbuildertools.o0.h0
) : PropertyReference0Impl(
    state,
    n3::class.java,
    "value",
    "getValue()Ljava/lang/Object;",
    0
) {
    /**
     * The receiver is typed h0 but must be an n3 at runtime, or get throws ClassCastException.
     */
    override fun get(): Any? {
        val state = this.receiver as n3<*>
        val value: Any? = state.value
        return value
    }
}
