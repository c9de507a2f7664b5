package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.coroutines.sendAgainOtp
import kotlinx.coroutines.launch
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

class ViewModelAction(
    private val viewModel: LoginViewModel,
    private val mode: Int
) : () -> Unit {
    /**
     * The initial event is emitted for every mode, before the mode is checked.
     */
    override fun invoke() {
        viewModel.emitInitialEvent()
        when (mode) {
            in 0..3 -> {
                // Intentionally no-op.
            }
            else -> {
                // Every mode outside 0..3 reaches this branch, including negative ones, and passes
                // a fresh sendAgainOtp job for the view model.
                com.raltevo.android.vhbuildertools.yb.g.Z(viewModel).launch { viewModel.sendAgainOtp() }
            }
        }
    }
}
