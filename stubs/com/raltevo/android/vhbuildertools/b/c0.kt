/*
 * Stands in for activity's OnBackPressedDispatcher (`b.c0`), whose callback queue, in-progress callback and
 * updateEnabledCallbacks are private to the served library: a plain holder of the members the copies
 * `b.a0` and `b.b0` use. It registers no callback with the system, so `d` (updateEnabledCallbacks) has
 * no system state to bring up to date.
 */
package com.raltevo.android.vhbuildertools.b

class c0 {
    @JvmField val b = ArrayDeque<s>()
    @JvmField var c: s? = null

    fun d() {}
}
