/*
 * Records one Bluetooth profile proxy status as a profile_proxy_service event, using the JSON
 * formatter, event repository and error reporter held by the owning detector.
 */
package com.raltevo.android.vhbuildertools.devicestate

import com.raltevo.android.vhbuildertools.bluetooth.ProfileProxyStatus
import com.raltevo.android.vhbuildertools.ln.i0
import eu.obvavik.lsdk.api.models.LsdkFeature

/**
 * Records a Bluetooth profile proxy service change for the given profile, reporting any
 * failure instead of propagating it.
 */
class ProfileProxyChangeLogger(
    private val outer: BluetoothDetector,
    private val profile: ProfileProxyStatus
) : suspend (i0) -> Unit {
    override suspend fun invoke(scope: i0) {
        try {
            val container = outer.jsonFormatter.toJson(profile)

            outer.analytics.createEvent(
                LsdkFeature.BLUETOOTH_DEVICES,
                "profile_proxy_service",
                container
            )
        } catch (e: Exception) {
            // Wrapping the original exception as the cause keeps its stack trace; reporting it
            // here instead of rethrowing means an exception from serializing or recording does not
            // escape invoke.
            outer.errorReporter.error(
                IllegalStateException(
                    "TimedTaskBluetoothDetector on logProfilesProxiesServiceChange error " +
                            "occurred on scope launch",
                    e
                )
            )
        }
    }
}
