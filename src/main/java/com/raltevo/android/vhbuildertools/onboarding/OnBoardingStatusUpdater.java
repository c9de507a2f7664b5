/*
 * Implements OnboardingApi by handing ApiCallKt.mapApiResult a SubmitOnBoardingStatus, the
 * coroutine continuation and a result mapper. The api2 repository is fixed at construction.
 */
package com.raltevo.android.vhbuildertools.onboarding;

import com.raltevo.android.vhbuildertools.api.OnboardingApi;
import com.raltevo.android.vhbuildertools.logging.ApiCallKt;
import eu.obvavik.lsdk.api.NoValue;

import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType;

import kotlin.coroutines.Continuation;

public final class OnBoardingStatusUpdater implements OnboardingApi {

    public final com.raltevo.android.vhbuildertools.api2.OnboardingApi repository;

    public OnBoardingStatusUpdater(com.raltevo.android.vhbuildertools.api2.OnboardingApi repository) {
        this.repository = repository;
    }

    @Override
    public final Object updateOnboardingStatus(OnBoardingStatusType status, Continuation continuation) {
        // The mapper turns whatever value it receives into NoValue.INSTANCE.
        // SubmitOnBoardingStatus gets this updater and the requested status.
        return ApiCallKt.mapApiResult((kotlin.jvm.functions.Function1<Object, Object>) unit -> NoValue.INSTANCE,
                new SubmitOnBoardingStatus(this, status), continuation);
    }
}
