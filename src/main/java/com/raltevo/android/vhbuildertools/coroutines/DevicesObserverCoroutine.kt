package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the devices emitted by [DevicesViewModel] and passes the latest
 * value to [DevicesViewModel.sendTagRequest].
 */
class DevicesObserverCoroutine(
    private val devicesViewModel: DevicesViewModel
) {
    suspend fun run() {
        val vm = devicesViewModel
        // A newer device list cancels a still-suspended sendTagRequest. run returns only when the
        // flow ends.
        vm.devices.collectLatest { devices ->
            vm.sendTagRequest(devices ?: return@collectLatest)
        }
    }
}
