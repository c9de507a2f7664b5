/*
 * Accompanist permissions' permission state (not on the class path) under the release build's
 * shrunk name h8.g, with the members its callers use: a = the permission it asks for, c = launch the
 * system's request for it.
 */
package com.raltevo.android.vhbuildertools.h8

abstract class g {
    abstract val a: String

    abstract fun c()
}
