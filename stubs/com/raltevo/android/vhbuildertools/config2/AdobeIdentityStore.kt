/*
 * Short name of a shrunk class merging static helpers of several libraries: checkNotNull is the DI
 * library's checkNotNullFromProvides (see t4.p); cloudId is the Experience Cloud id the Adobe identity
 * stand-in hands back at the app's start (analytics2.AnalyticsCallback).
 */
package com.raltevo.android.vhbuildertools.config2

object AdobeIdentityStore {
    @JvmStatic
    fun <T> checkNotNull(value: T): T = t4.p(value)

    @JvmField
    var cloudId: String? = null
}
