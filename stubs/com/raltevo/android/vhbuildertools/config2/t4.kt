/*
 * Short name of a shrunk class merging static helpers of the DI library (Dagger's Preconditions) and
 * others: p is checkNotNullFromProvides, which fails where a @Provides method hands out null.
 */
package com.raltevo.android.vhbuildertools.config2

object t4 {
    @JvmStatic
    fun <T> p(value: T): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
