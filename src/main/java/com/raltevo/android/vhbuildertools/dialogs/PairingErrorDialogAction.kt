package com.raltevo.android.vhbuildertools.dialogs

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.connectionstate.ErrorState
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

/**
 * The button of the home's pairing-error dialog: the dialog closes for this failure ([visible]
 * false); the home stays on the tag it had.
 */
class PairingErrorDialogAction(
    private val homeViewModel: HomeViewModel,
    private val pairingError: ErrorState,
    private val navigator: Function1<Any?, Any?>,
    private val devicesViewModel: DevicesViewModel,
    private val navController: NavHostController,
    private val visible: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
