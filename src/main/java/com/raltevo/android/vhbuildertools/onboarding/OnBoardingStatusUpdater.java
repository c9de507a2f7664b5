package com.raltevo.android.vhbuildertools.onboarding;

import com.raltevo.android.vhbuildertools.api.OnboardingApi;

import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType;

import kotlin.coroutines.Continuation;

public final class OnBoardingStatusUpdater implements OnboardingApi {

    public final com.raltevo.android.vhbuildertools.api2.OnboardingApi repository;

    public OnBoardingStatusUpdater(com.raltevo.android.vhbuildertools.api2.OnboardingApi repository) {
        this.repository = repository;
    }

    @Override
    public final Object updateOnboardingStatus(OnBoardingStatusType status, Continuation continuation) {
        return com.raltevo.android.vhbuildertools.vj.c.c(com.raltevo.android.vhbuildertools.ni.b.Q,
                new SubmitOnBoardingStatus(this, status, null), continuation);
    }
}
