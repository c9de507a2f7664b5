/*
 * Wraps a service as a suspend callback. Kind 0 logs the service out. Any other kind saves a
 * sensor event with null arguments, but only when the configuration enables experimental feature
 * sensors; otherwise it reports the skip.
 */
package com.raltevo.android.vhbuildertools.core

internal class SensorsCallbackRef(
    private val kind: Int,
    private val receiver: Any
) : suspend () -> Unit {
    constructor(service: LsdkSensingService) : this(1, service)

    companion object {
        fun forLogout(service: LsdkSensingService): SensorsCallbackRef =
            SensorsCallbackRef(0, service)
    }

    override suspend fun invoke() {
        when (kind) {
            0 -> (receiver as LsdkSensingService).logout()
            else -> {
                val service = receiver as LsdkSensingService
                // A missing configuration counts as disabled.
                val allowExperimentalFeatureSensors = LsdkSensingService.configuration?.enableExperimentalFeatureSensors ?: false
                if (!allowExperimentalFeatureSensors) {
                    service.errorReporter.info("onCrash skipped: allowExperimentalFeatureSensors=$allowExperimentalFeatureSensors")
                } else {
                    service.saveSensorEvent(null, null)
                }
            }
        }
    }
}
