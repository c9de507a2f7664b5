/*
 * Each call passes the negation of negated to n0.H0 and returns that result.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.config2.n0

class NegatedValueLambda(
    private val negated: Boolean
) : Function0<Any> {
    override fun invoke(): Any {
        return n0.H0(!negated)
    }
}
