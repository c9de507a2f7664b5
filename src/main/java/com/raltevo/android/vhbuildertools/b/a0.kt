/*
 * Cancelling detaches this handle from both sides: callback leaves dispatcher.b and this leaves
 * callback.b. Then callback.c runs once and is cleared.
 */
package com.raltevo.android.vhbuildertools.b

class a0(
    @JvmField val dispatcher: c0,
    @JvmField val callback: s,
) : c {
    override fun cancel() {
        dispatcher.b.remove(callback)
        if (dispatcher.c == callback) {
            dispatcher.c = null
        }
        callback.b.remove(this)
        callback.c?.invoke()
        callback.c = null
    }
}
