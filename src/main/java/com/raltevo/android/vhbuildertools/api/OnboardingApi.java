package com.raltevo.android.vhbuildertools.api;

import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType;

import kotlin.coroutines.Continuation;

public interface OnboardingApi {

    /**
     * Takes the new status value followed by the caller's continuation.
     */
    Object updateOnboardingStatus(
        final OnBoardingStatusType onboarding,
        final Continuation continuation);
}
