/*
 * Saves one crash profile event through the service and passes any exception to the service's
 * error reporter instead of rethrowing it.
 */
package com.raltevo.android.vhbuildertools.core

import eu.obvavik.lsdk.api.models.STCrashProfileEvent

internal class CrashEventJob(
    private val service: LsdkSensingService,
    private val event: STCrashProfileEvent
) {
    suspend fun execute() {
        try {
            service.saveCrashProfile(event)
        } catch (error: Exception) {
            service.errorReporter.error(error)
        }
    }

}
