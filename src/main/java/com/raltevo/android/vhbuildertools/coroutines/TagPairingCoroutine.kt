package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.connectionstate.ErrorState
import com.raltevo.android.vhbuildertools.connectionstate.PairFailedState
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.sensing.SampleConfig
import com.raltevo.android.vhbuildertools.errors2.GenericError
import com.raltevo.android.vhbuildertools.errors2.SDKManagerError
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.UpdateTagPairingStatus
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.utilities.constant.TimeoutLength
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Background coroutine that:
 * 1. Terminates the Sensing SDK and starts it again with a new configuration
 * 2. Fetches the TagConfiguration for the current tag serial number
 * 3. Initializes tag pairing with that configuration
 * 4. Saves the tag configuration into preferences and saves the serial number
 * 5. Marks the pairing as done, syncs the pairing status and restarts the BLE scan
 *
 * On any failure it emits a [PairFailedState] error and resets the loading indicator.
 */

class TagPairingCoroutine(
    private val tagViewModel: TagViewModel,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        val vm = tagViewModel
        try {
            vm.pairingInProgress.value = true

            // Each stage below runs only if the previous one left a Success here, so the first
            // Error skips every later stage and falls through to the error branch.
            var result: LsdkResult<*> = vm.sensingApi.terminate()

            if (result is LsdkResult.Success<*>) {
                val config = SampleConfig.buildConfiguration(null, null, null, null, null, null, vm.preferences)
                result = vm.sensingManager.startup(config)
            }
            if (result is LsdkResult.Success<*>) {
                val serial = vm.selectedTag.value
                if (serial == null) {
                    // A missing serial becomes an Error so it takes the normal failure path, where
                    // the FAILED status sync is skipped because there is no serial.
                    result = LsdkResult.Error(GenericError())
                } else {
                    AppLogger.log("Tag pairing: start with TAG serial $serial")

                    val appId = vm.pairingRepository.appIdProvider.getAppId()
                    val getPairingResult = vm.pairingService.getPairing(appId, serial)
                    result = getPairingResult
                }
            }

            // Initialize tag pairing with the fetched configuration.
            if (result is LsdkResult.Success<*>) {
                // This cast relies on getPairing succeeding with a TagConfiguration. Any other
                // value throws ClassCastException, which the outer catch handles.
                val config = result.value as TagConfiguration
                AppLogger.log("Tag pairing: init tag pairing result $config")
                result = vm.pairingRepository.pairDgTag(
                    config,
                    TimeoutLength.short
                )
            }

            // Fetch the DG Tag object by serial and persist everything.
            if (result is LsdkResult.Success<*>) {
                // This cast relies on initTagPairing also succeeding with a TagConfiguration.
                val config = result.value as TagConfiguration
                // This catches Error rather than Exception because the outer catch only handles
                // Exception.
                val dgTag = try {
                    DGTagManager.getDGTagWith(config.serialNumber)
                } catch (e: Error) {
                    null // a failed lookup counts as no tag
                }

                if (dgTag == null) {
                    result = LsdkResult.Error(SDKManagerError())
                } else {
                    // Persist locally
                    val serializedConfig = vm.extraSerializer.serialize(config)
                    val editor = vm.preferences.edit()
                    editor.putString("sample_dg_tag_config", serializedConfig)
                    editor.apply()
                    vm.tagSettings.tagConfiguration = config

                    result = vm.associateTag(config.serialNumber)
                }
            }

            // Success
            if (result is LsdkResult.Success<*>) {
                // saveSerialNumber's success value is read as the serial String.
                val serial = result.value as String
                AppLogger.log("Tag pairing: success")

                val editor = vm.recoveryChecker.prefs.edit()
                editor.putBoolean("smartdrive_tag_pairing", true)
                editor.apply()
                vm.updatePairingStatus(serial, UpdateTagPairingStatus.PAIRED)
                // This runs in the view model's scope and is not awaited, so calibration continues
                // after run returns.
                vm.viewModelScope.launch { vm.launchCalibrationTag(serial) }

                vm.sensingManager.restartBleScan()

                vm.paired.value = true
                vm.pairingInProgress.value = false
                onComplete()
                // Returning here keeps the error branch from running after a successful pairing.
                return
            }

            // Error
            if (result is LsdkResult.Error) {
                AppLogger.logError(IllegalStateException("pairing failed, cause: ${result.message}", result.exception))
                vm.pairingRepository.connectionState.value = ErrorState(PairFailedState(result.message), null)
                vm.selectedTag.value?.let { serial ->
                    vm.updatePairingStatus(serial, UpdateTagPairingStatus.FAILED)
                }
                vm.pairingInProgress.value = false
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
            vm.pairingRepository.connectionState.value = ErrorState(PairFailedState(e.message), null)
            vm.pairingInProgress.value = false
        }
    }
}
