/*
 * The outlined step of a generated hashCode over a packed Long field under the release build's
 * shrunk name gn.a.a (the same step as qn.f.c): (hash of value + hash so far) * multiplier.
 */
package com.raltevo.android.vhbuildertools.gn

object a {
    @JvmStatic
    fun a(value: Long, hash: Int, multiplier: Int): Int = com.raltevo.android.vhbuildertools.qn.f.c(value, hash, multiplier)
}
