/*
 * Restarts tag discovery only when both Bluetooth and GPS flags read true. It resets the pairing
 * repository's connection and ready states, clears the view model's state, then launches
 * tagDiscoveryJob. TagActionReference variants 3, 8 and 9 run the same sequence without the flag
 * check.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.connectionstate.ReadyState
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.coroutines.tagDiscoveryJob
import com.raltevo.android.vhbuildertools.o0.n3
import kotlinx.coroutines.launch
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

class ConnectionStateLambda(
    private val viewModel: TagViewModel,
    private val bluetoothEnabled: n3<Boolean>,
    private val gpsEnabled: n3<Boolean>,
) {
    suspend operator fun invoke() {
        // Both Bluetooth and GPS must be enabled to restart discovery. When either is
        // false, nothing is updated or launched.
        if (bluetoothEnabled.value && gpsEnabled.value) {
            val tagController = viewModel.pairingRepository
            tagController.connectionState.value = NoOpState
            tagController.readyState.value = ReadyState
            viewModel.resetState()
            // launch does not suspend, so invoke returns before discovery runs, and the job is
            // tied to viewModelScope.
            viewModel.viewModelScope.launch { tagDiscoveryJob(viewModel) }
        }
    }
}
