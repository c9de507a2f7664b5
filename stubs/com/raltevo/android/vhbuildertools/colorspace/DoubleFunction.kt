/*
 * Stand-in for Compose ui-graphics' colour-space transfer function (DoubleFunction), which the served
 * library keeps internal: the contract `pager.MultiFunction`'s gamma modes implement, under the
 * member name the release build gives it.
 */
package com.raltevo.android.vhbuildertools.colorspace

fun interface DoubleFunction {
    fun applyGamma(d: Double): Double
}
