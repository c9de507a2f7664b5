package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.layoutui.t
import com.raltevo.android.vhbuildertools.lambdas3.l
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingSteps
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/** Steps 5 to 8's content: guide page [index] (0 to 3), which leads on to the next step. */
class NavigationStepContent(
    val navController: com.raltevo.android.vhbuildertools.z4.k0,
    val index: Int,
) : Lambda<Unit>(4), Function4<t, l, com.raltevo.android.vhbuildertools.o0.k, Int, Unit> {
    override fun invoke(scope: t, entry: l, composer: com.raltevo.android.vhbuildertools.o0.k, flags: Int) {
        OnBoardingSteps.guideStep(navController, index, composer, 0)
    }
}
