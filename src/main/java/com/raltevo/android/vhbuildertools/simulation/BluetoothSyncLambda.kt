package com.raltevo.android.vhbuildertools.simulation

import android.bluetooth.BluetoothAdapter
import com.raltevo.android.vhbuildertools.logging.Logger2
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import kotlinx.coroutines.delay

/**
 * Sends the devices event, then clears the loading state and forces a sync.
 *
 * @param adapter The bluetooth adapter
 */
class BluetoothSyncLambda(
    private val viewModel: LsdkSettingsViewModel,
    private val adapter: BluetoothAdapter
) {
    suspend operator fun invoke() {
        try {
            try {
                viewModel.loading.value = true
                viewModel.sendDevicesEvent(adapter)
            } catch (e: Exception) {
                // sendDevicesEvent failures are logged, not rethrown, so the sync still runs.
                Logger2.AppLogger.d(IllegalStateException(e))
            }
        } finally {
            // Keeps loading true 500 ms longer before clearing it.
            delay(500)
            viewModel.loading.value = false
        }
        // Skipped if cancellation interrupts the delay above.
        viewModel.sensing.forceSync()
    }
}
