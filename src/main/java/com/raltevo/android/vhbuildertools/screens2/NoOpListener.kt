/*
 * A single shared () -> Unit callback whose invoke() does nothing.
 */
package com.raltevo.android.vhbuildertools.screens2

object NoOpListener : () -> Unit {
    override fun invoke() {
    }
}
