/*
 * Zero-argument function that does nothing when invoked and returns Unit.
 */
package com.raltevo.android.vhbuildertools.zh

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
