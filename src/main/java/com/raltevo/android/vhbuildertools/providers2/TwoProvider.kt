/*
 * Singleton no-argument function that always returns the constant 2.
 */
package com.raltevo.android.vhbuildertools.providers2

object TwoProvider : () -> Int {
    override fun invoke(): Int = 2
}
