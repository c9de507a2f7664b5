/*
 * Clears viewModel's error, marks it ready and then calls navigator's n(); invoke runs this reset
 * so the object can be passed as a no-argument callback.
 */
package com.raltevo.android.vhbuildertools.settings

import com.raltevo.android.vhbuildertools.lambdas3.k0
import com.raltevo.android.vhbuildertools.lambdas3.n
import com.raltevo.android.vhbuildertools.lambdas3.o
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel

class SettingsResetLambda(
    val viewModel: LsdkSettingsViewModel,
    val navigator: k0,
    val variant: Int
) : Function0<Unit> {
    fun reset() {
        // Variant 0 calls only n(); every other value, negatives included, calls o() first and
        // then n().
        when (variant) {
            0 -> {
                viewModel.error.value = null
                viewModel.ready.value = true
                navigator.n()
            }

            else -> {
                viewModel.error.value = null
                viewModel.ready.value = true
                navigator.o()
                navigator.n()
            }
        }
    }

    override fun invoke() {
        reset()
    }
}
