/*
 * A shared no-argument function whose invoke returns immediately, doing nothing.
 */
package com.raltevo.android.vhbuildertools.screens2

object EmptyLambda : Function0<Unit> {
    override fun invoke() {
    }
}
