/*
 * Picks the onboarding step to compose from mode: 0 is the finish step, 1 the geolocation warning,
 * 2 the motion warning, and any other value the whitelist warning. Every step gets callbacks bound
 * to the same view model and nav controller: OnBoardingFinishAction with mode 0 or 1,
 * PermissionToggleAction with 0 for geolocation and 1 for motion, OnBoardingModelAction, and
 * NavigationRouteAction with codes 6, 7 and 8.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingSteps

import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class OnBoardingPermissionContent(
    val viewModel: OnBoardingViewModel,
    val navController: com.raltevo.android.vhbuildertools.z4.k0,
    val mode: Int,
) : Lambda<Unit>(4),
    Function4<com.raltevo.android.vhbuildertools.layoutui.t, com.raltevo.android.vhbuildertools.lambdas3.l,
            com.raltevo.android.vhbuildertools.o0.k, Int, Unit> {
    override fun invoke(
        scope: com.raltevo.android.vhbuildertools.layoutui.t,
        entry: com.raltevo.android.vhbuildertools.lambdas3.l,
        composer: com.raltevo.android.vhbuildertools.o0.k,
        flags: Int
    ) {
        when (mode) {
            0 -> OnBoardingSteps.finishStep(
                OnBoardingFinishAction(viewModel, navController, 0),
                NavigationRouteAction(navController, 6),
                composer,
                0
            )

            1 -> {
                // A missing value (null) counts as false, so the toggle is off unless the saved
                // state holds true under foregroundPermissionShownKey.
                val status = viewModel.savedState.get<Boolean>(viewModel.foregroundPermissionShownKey)
                val toggleStatus = status ?: false
                OnBoardingSteps.geolocationWarning(
                    PermissionToggleAction(viewModel, navController, 0),
                    OnBoardingModelAction(viewModel, 0),
                    toggleStatus,
                    NavigationRouteAction(navController, 7),
                    composer,
                    0
                )
            }

            // Unlike the geolocation step, the motion step gets no saved status and no
            // OnBoardingModelAction, only its toggle and route actions.
            2 -> OnBoardingSteps.motionWarning(
                PermissionToggleAction(viewModel, navController, 1),
                NavigationRouteAction(navController, 8),
                composer,
                0
            )

            else -> OnBoardingSteps.whitelistWarning(
                OnBoardingFinishAction(viewModel, navController, 1),
                composer,
                0
            )
        }
    }
}
