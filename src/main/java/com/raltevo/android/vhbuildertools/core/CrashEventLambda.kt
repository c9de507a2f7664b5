/*
 * Saves one crash event through the service when invoked.
 */
package com.raltevo.android.vhbuildertools.core

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.STCrashEvent

class CrashEventLambda(
    private val service: LsdkSensingService,
    private val event: STCrashEvent
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            service.saveCrashEvent(event)
        } catch (e: Exception) {
            // Save failures are reported rather than rethrown, so they do not propagate to the
            // caller.
            service.errorReporter.error(e)
        }
    }
}
