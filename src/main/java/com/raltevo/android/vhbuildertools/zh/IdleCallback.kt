/*
 * Singleton no-argument callback with an empty body; invoking it changes nothing.
 */
package com.raltevo.android.vhbuildertools.zh

object IdleCallback : () -> Unit {
    override fun invoke() {
    }
}
