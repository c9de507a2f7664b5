/*
 * Zero-argument action that asks the splash view model to load app info, then sets the visible
 * state to false.
 */
package com.raltevo.android.vhbuildertools.kl

import com.raltevo.android.vhbuildertools.runtime.MutableState

import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel

class SplashDismissAction(
    val model: SplashViewModel,
    val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        model.loadAppInfo()
        visibleState.value = false
    }
}
