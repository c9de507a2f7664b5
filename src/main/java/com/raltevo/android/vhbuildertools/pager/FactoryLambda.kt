/*
 * Builds a new ScrollState from the captured count, weight and factory on every call.
 */
package com.raltevo.android.vhbuildertools.pager

class FactoryLambda(val count: Int, val weight: Float, val factory: Function0<Int>) : Function0<Any?> {
    override fun invoke(): Any? {
        return ScrollState(this.count, this.weight, this.factory)
    }
}
