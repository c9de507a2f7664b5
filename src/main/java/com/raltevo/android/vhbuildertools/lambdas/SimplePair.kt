/*
 * Holds two values and is equal to any PairMatcher whose first and second values are equal to its
 * own.
 */
package com.raltevo.android.vhbuildertools.lambdas

class SimplePair(@JvmField val first: Any?, @JvmField val second: Any?) : PairMatcher {
    override fun getFirst(): Any? = first
    override fun getSecond(): Any? = second
    override fun equals(other: Any?) = other is PairMatcher && first == other.getFirst() && second == other.getSecond()
    /**
     * Null parts hash as 0, so (null, null) hashes to 0.
     */
    override fun hashCode() = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}
