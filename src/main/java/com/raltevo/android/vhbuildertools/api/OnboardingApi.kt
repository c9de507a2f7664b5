/*
 * Posts one onboarding status; the result carries NoValue, only success or failure.
 */
package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType

interface OnboardingApi {

    suspend fun updateOnboardingStatus(
        onboarding: OnBoardingStatusType,
    ): LsdkResult<NoValue>
}
