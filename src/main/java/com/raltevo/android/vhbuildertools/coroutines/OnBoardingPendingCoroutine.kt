/*
 * Sends each onboarding status except STARTED to the onboarding API, one at a time in list order,
 * under the view model's default error handler. The chain stops at the first non-success result,
 * which becomes the block's result. If nothing is left after filtering, no request is made.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.result.runWithDefaultHandler
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

internal class OnBoardingPendingCoroutine(
    private val model: OnBoardingViewModel
) {

    suspend operator fun invoke() {
        val toUpdate: MutableList<OnBoardingStatusType> = model.statuses.filter {
            it != OnBoardingStatusType.STARTED
        }.toMutableList()

        if (toUpdate.isNotEmpty()) {
            runWithDefaultHandler(model.errorHandler) {
                var res =
                    model.onboardingApi.updateOnboardingStatus(toUpdate[0])

                // Sends at most five statuses, stopping at the first error
                repeat(4) { i ->
                    val isLast = toUpdate.size <= i + 1

                    // With three statuses, index 0 is sent first, then i=0 and i=1 send indices 1
                    // and 2, and at i=2 the size check 3 <= 3 makes it the last.
                    if (res is LsdkResult.Success) {
                        if (isLast) {
                            // A fresh Success is returned rather than the last response.
                            return@runWithDefaultHandler LsdkResult.Companion.Success()
                        } else {
                            res = model.onboardingApi.updateOnboardingStatus(
                                toUpdate[i + 1]
                            )
                        }
                    } else {
                        return@runWithDefaultHandler res
                    }
                }
                // Reached only with five or more statuses, all sent successfully up to here; it
                // yields the fifth send's result.
                res
            }
        }
    }
}
