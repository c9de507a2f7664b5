/*
 * Posts the user's onboarding status and returns nothing, so errors arrive as exceptions.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.Body
import retrofit2.http.POST

import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatus

interface OnboardingApi {
    @POST("user/onboarding/status")
    suspend fun updateOnboardingStatus(@Body onBoardingStatus: OnBoardingStatus)
}
