package com.raltevo.android.vhbuildertools.xk

import com.raltevo.android.vhbuildertools.actions.ClickHandler
import com.raltevo.android.vhbuildertools.actions.OnboardingComplete
import com.raltevo.android.vhbuildertools.o0.State2

/**
 * Calls onCompleteOnBoarding only when the current state value is an OnboardingComplete.
 */
fun watchState(onCompleteOnBoarding: () -> Unit, onBoardingState: State2<ClickHandler>) {
    val onBoardingState = onBoardingState.value
    if (onBoardingState is OnboardingComplete) {
        onCompleteOnBoarding()
    }
}
