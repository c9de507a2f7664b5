/*
 * Holds a timestamp and, when invoked, returns ln.n0.F applied to it.
 */
package com.raltevo.android.vhbuildertools.login

class FormatTimestampFunction(private val timestamp: Long) : () -> Any? {
    override fun invoke(): Any? = com.raltevo.android.vhbuildertools.ln.n0.F(timestamp)
}
