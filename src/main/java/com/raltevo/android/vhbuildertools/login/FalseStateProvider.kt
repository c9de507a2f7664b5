/*
 * Returns, on every call, whatever n0.H0 yields for false.
 */
package com.raltevo.android.vhbuildertools.login

object FalseStateProvider : () -> Any? {
    override fun invoke(): Any? = com.raltevo.android.vhbuildertools.v9.n0.H0(false)
}
