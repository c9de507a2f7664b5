/*
 * Produces no result and only casts its argument to e1, throwing on mismatch.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.f0.e1

object NoOpResultHandler : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        value as e1
    }
}
