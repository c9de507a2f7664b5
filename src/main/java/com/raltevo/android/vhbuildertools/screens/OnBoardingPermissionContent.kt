package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.v1.d1

import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class OnBoardingPermissionContent(
    val viewModel: OnBoardingViewModel,
    val navController: com.raltevo.android.vhbuildertools.z4.k0,
    val mode: Int,
) : Lambda<Unit>(4),
    Function4<com.raltevo.android.vhbuildertools.s.t, com.raltevo.android.vhbuildertools.z4.l,
            com.raltevo.android.vhbuildertools.o0.k, Int, Unit> {
    override fun invoke(
        scope: com.raltevo.android.vhbuildertools.s.t,
        entry: com.raltevo.android.vhbuildertools.z4.l,
        composer: com.raltevo.android.vhbuildertools.o0.k,
        flags: Int
    ) {
        // Mode 0 and the fallback both use OnBoardingFinishAction with different modes: the first
        // page launches the view model task, and the last one records the whitelist warning.
        when (mode) {
            0 -> com.raltevo.android.vhbuildertools.jo.d.f0(
                OnBoardingFinishAction(viewModel, navController, 0),
                com.raltevo.android.vhbuildertools.a5.p(navController, 6),
                composer,
                0
            )

            1 -> {
                // A null status shows the toggle as off.
                val status = viewModel.i.b(viewModel.v) as Boolean?
                val toggleStatus = status ?: false
                d1.k(
                    PermissionToggleAction(viewModel, navController, 0),
                    OnBoardingModelAction(viewModel, 0),
                    toggleStatus,
                    com.raltevo.android.vhbuildertools.a5.p(navController, 7),
                    composer,
                    0
                )
            }

            // Toggle mode 1 writes the motion warning, and mode 0 above writes the geolocation
            // warning.
            2 -> com.raltevo.android.vhbuildertools.k9.a.v(
                PermissionToggleAction(viewModel, navController, 1),
                com.raltevo.android.vhbuildertools.a5.p(navController, 8),
                composer,
                0
            )

            else -> com.raltevo.android.vhbuildertools.jo.d.g0(
                OnBoardingFinishAction(viewModel, navController, 1),
                composer,
                0
            )
        }
    }
}
