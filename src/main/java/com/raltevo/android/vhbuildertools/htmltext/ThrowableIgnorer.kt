/*
 * A singleton error callback that accepts any Throwable and does nothing with it.
 */
package com.raltevo.android.vhbuildertools.htmltext

object ThrowableIgnorer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Empty callback
    }
}
