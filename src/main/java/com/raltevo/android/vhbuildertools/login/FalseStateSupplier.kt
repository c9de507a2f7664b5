/*
 * Each invocation passes false to n0.H0 and returns the result.
 */
package com.raltevo.android.vhbuildertools.login

object FalseStateSupplier : () -> Any? {
    override fun invoke(): Any? = com.raltevo.android.vhbuildertools.v9.n0.H0(false)
}
