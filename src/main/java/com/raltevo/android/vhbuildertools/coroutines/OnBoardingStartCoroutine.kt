/*
 * Resolves the custom whitelist anomaly through the anomaly API under the view model's default
 * error handler and records the outcome in whitelistState. whitelistState is cleared to null
 * before the request, so no earlier outcome remains while it runs. It becomes
 * BatteryWhitelistDone(true) on success or BatteryWhitelistDone(false, res) on error, a custom tag
 * log event is inserted in both cases, and the response is returned.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
import com.raltevo.android.vhbuildertools.result.runWithDefaultHandler
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.ResolveAnomaly
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.BatteryWhitelistDone
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

internal class OnBoardingStartCoroutine(private val model: OnBoardingViewModel) {

    suspend operator fun invoke() {
        model.whitelistState.value = null

        runWithDefaultHandler(model.errorHandler) {
            val res = model.anomalyApi.resolveAnomaly(
                ResolveAnomaly("WHITELIST_CUSTOM")
            )

            if (res is LsdkResult.Success) {
                model.whitelistState.value = BatteryWhitelistDone(true)
                model.sensing.experimentalApis()
                    .events()
                    .insertCustomTagLogEvent("custom_whitelist_completed")
            }
            if (res is LsdkResult.Error) {
                AppLogger.d(IllegalStateException(res.exception))
                // The same event is logged whether or not the whitelist step succeeded
                model.sensing.experimentalApis()
                    .events()
                    .insertCustomTagLogEvent("custom_whitelist_completed")
                model.whitelistState.value = BatteryWhitelistDone(false, res)
            }
            // A result that is neither Success nor Error leaves whitelistState null and logs no
            // event.
            res
        }
    }
}
