package com.raltevo.android.vhbuildertools.xk

import com.raltevo.android.vhbuildertools.actions.ClickHandler as OnBoardingState2
import com.raltevo.android.vhbuildertools.actions.OnboardingComplete as ClickHandler
import com.raltevo.android.vhbuildertools.o0.State2

/**
 * Calls onCompleteOnBoarding only when the current state value is a ClickHandler.
 */
fun watchState(onCompleteOnBoarding: () -> Unit, onBoardingState: State2<OnBoardingState2>) {
    val onBoardingState = onBoardingState.value
    if (onBoardingState is ClickHandler) {
        onCompleteOnBoarding()
    }
}
