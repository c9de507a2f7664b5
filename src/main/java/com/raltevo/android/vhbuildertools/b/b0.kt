/*
 * Invoking a b0 casts its bound receiver to c0 and calls d(). Any other receiver makes the cast
 * throw ClassCastException.
 */
package com.raltevo.android.vhbuildertools.b

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to the dispatcher's updateEnabledCallbacks.
class b0(
    receiver: Any?,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(
    0, receiver, c0::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0
), () -> Any? {

    override fun invoke() {
        (receiver as c0).d()
    }
}
