/*
 * Short name of a shrunk class merging static helpers of several libraries: checkNotNull is the DI
 * library's checkNotNullFromProvides (see t4.p).
 */
package com.raltevo.android.vhbuildertools.config2

object AdobeIdentityStore {
    @JvmStatic
    fun <T> checkNotNull(value: T): T = t4.p(value)
}
