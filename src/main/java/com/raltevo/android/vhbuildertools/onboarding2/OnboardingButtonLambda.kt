/*
 * A Function2 that, given a composer and change flags, renders OnBoardingSteps.OnboardingItem
 * again with the label, states, callbacks and icon it captured.
 */
package com.raltevo.android.vhbuildertools.onboarding2

import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingSteps
import com.raltevo.android.vhbuildertools.o0.*

class OnboardingButtonLambda(
    val label: String,
    val checked: Boolean,
    val enabled: Boolean,
    val onAllow: Function0<Unit>,
    val onNeutral: Function0<Unit>,
    val iconRes: Int,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<k, Int, Unit> {
    // Recomposes the item with the captured arguments.
    override fun invoke(composer: k, changed: Int) {
        // The incoming changed argument is ignored; the stored changedFlags, ORed with 1, go
        // through nb.b.D, and defaultFlags pass unchanged.
        OnBoardingSteps.OnboardingItem(
            this.label,
            this.checked,
            this.enabled,
            this.onAllow,
            this.onNeutral,
            this.iconRes,
            composer,
            com.raltevo.android.vhbuildertools.nb.b.D(this.changedFlags or 1),
            this.defaultFlags,
        )
    }
}
