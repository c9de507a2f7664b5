/*
 * Fills the view model's pairing state with the device id and username from the experimental
 * sensing APIs. Every exception is passed to ErrorReporter with the app logger, so none escapes
 * load.
 */
package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.transition.UIMainData
import com.raltevo.android.vhbuildertools.logging.Logger2
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel

class DeviceInfoLoader(
    private val viewModel: LsdkTripViewModel,
) {

    suspend fun load() {
        // If reading tripPairState throws, the error is reported and load returns early, so
        // neither API is called.
        val pairingState = try {
            viewModel.tripPairState
        } catch (e: Exception) {
            ErrorReporter.report(e, Logger2.AppLogger)
            return
        }

        try {
            // Both fields are replaced. A null username becomes "N.D.", and any failure leaves
            // the state unchanged.
            viewModel.tripPairState.value = UIMainData(
                viewModel.sensing.experimentalApis().getDeviceId(),
                viewModel.sensing.experimentalApis().getUsername() ?: "N.D."
            )
        } catch (e: Exception) {
            ErrorReporter.report(e, Logger2.AppLogger)
        }
    }

}
