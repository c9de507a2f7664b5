/*
 * Short name of a shrunk class merging static helpers of several libraries: checkNotNull is the DI
 * library's checkNotNullFromProvides (see t4.p); cloudId is the Experience Cloud id the Adobe identity
 * stand-in hands back at the app's start (analytics2.AnalyticsCallback); the analytics events read it as their
 * "mc_id" under the names adobeSdkVersion and vehicleIdentity; itemStatus is the "ok"/"risolvi" of a permission
 * row of the homepage event, as the event's first constructor writes it inline.
 */
package com.raltevo.android.vhbuildertools.config2

object AdobeIdentityStore {
    @JvmStatic
    fun <T> checkNotNull(value: T): T = t4.p(value)

    @JvmField
    var cloudId: String? = null

    val adobeSdkVersion: String? get() = cloudId

    val vehicleIdentity: String? get() = cloudId

    @JvmStatic
    fun itemStatus(needed: Boolean, granted: Boolean): String = if (needed && granted) "ok" else "risolvi"
}
