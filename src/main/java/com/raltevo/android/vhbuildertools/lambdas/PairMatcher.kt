/*
 * Declares a pair of values that matches two given values when both are equal to its own.
 */
package com.raltevo.android.vhbuildertools.lambdas

interface PairMatcher {
    fun getFirst(): Any?
    fun getSecond(): Any?
    fun matches(first: Any?, second: Any?): Boolean = first == getFirst() && second == getSecond()
}
