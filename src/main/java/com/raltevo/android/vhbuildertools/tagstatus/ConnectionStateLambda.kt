package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.connectionstate.ReadyState
import com.raltevo.android.vhbuildertools.coroutines.TagDiscoveryJob
import com.raltevo.android.vhbuildertools.workstore.f
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.yb.g
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

class ConnectionStateLambda(
    private val viewModel: TagViewModel,
    private val bluetoothEnabled: n3<Boolean>,
    private val gpsEnabled: n3<Boolean>,
) {
    suspend operator fun invoke() {
        // Either Bluetooth or GPS being enabled is enough to restart discovery. When both are
        // false, nothing is updated or launched.
        if (bluetoothEnabled.value || gpsEnabled.value) {
            val tagController = viewModel.tagController
            // Statuses are set to no-op and ready before discovery is reset and the discovery job
            // is launched.
            tagController.connectionStatus.update(NoOpState)
            tagController.tagStatus.update(ReadyState)
            viewModel.resetDiscovery()
            f.J0(
                g.Z(viewModel),
                null,
                null,
                TagDiscoveryJob(viewModel, null),
                3,
            )
        }
    }
}
