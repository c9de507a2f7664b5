/*
 * Implements OnboardingApi without any call: updateOnboardingStatus ignores the status and the
 * continuation and returns a Success result at once.
 */
package com.raltevo.android.vhbuildertools.onboarding;

import com.raltevo.android.vhbuildertools.api.OnboardingApi;

import eu.obvavik.lsdk.api.LsdkResult;
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType;

import kotlin.coroutines.Continuation;

public final class OnBoardingStatusStub implements OnboardingApi {

    @Override
    public final Object updateOnboardingStatus(OnBoardingStatusType status, Continuation continuation) {
        return LsdkResult.Companion.Success();
    }
}
