/*
 * Holds the state and actions behind a tag pairing screen: Compose state flags, the tag selection,
 * and flows taken straight from the tag controller. The suspend methods run one step each:
 * calibration by serial number with logged events, tag-to-vehicle association through the sensing
 * API, and a pairing status update sent to the pairing service. Scanning state lives mostly on the
 * shared controller, so stopScan and resetState write into its fields as well as into this class's
 * own state. Failures in calibration, status updates and stopping the scan are logged or reported
 * rather than thrown.
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.stateIn
import android.content.SharedPreferences

import com.raltevo.android.vhbuildertools.collections.TagCollection
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.connectionstate.ReadyState
import com.raltevo.android.vhbuildertools.connectionstate.ScanningState
import kotlinx.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.errors2.VehicleAssociationError
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.sensing.SensingManager
import com.raltevo.android.vhbuildertools.sensing.TagPairingState
import com.raltevo.android.vhbuildertools.sensing.TagRecoveryChecker
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.raltevo.android.vhbuildertools.api.TagPairingApi

import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.VehicleSetup
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagCalibrationExtra
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagVehicleSetup
import eu.obvavik.lsdk.sampleapp.network.model.tag.UpdateTagPairingStatus

import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.model.DGTag
import kotlin.coroutines.cancellation.CancellationException

class TagViewModel(
    context: Context,
    val sensingApi: ISensingV3,
    val tagSettings: TagSettings,
    val preferences: SharedPreferences,
    val sensingManager: SensingManager,
    val pairingRepository: DgTagController,
    val recoveryChecker: TagRecoveryChecker,
    val pairingService: TagPairingApi,
    val extraSerializer: JsonSerializer,
    private val sessionProvider: UserPreferences,
    scopeHolder: CoroutineScope,
) : ViewModel() {

    private val scope: CoroutineScope = scopeHolder

    init {
        // The created state holder is not kept.
        ComposeHelpers.stateOf(
            TagPairingState(
                context = context,
                initialSettings = this.tagSettings,
            )
        )
    }

    val pairingInProgress = ComposeHelpers.stateOf(false)
    /**
     * Refers to the same state object as pairingInProgress, so a write through either name is seen
     * through both.
     */
    val pairingInProgressState = pairingInProgress

    val calibrationInProgress = ComposeHelpers.stateOf(false)
    val calibrationInProgressState = calibrationInProgress

    /** Set once the pairing has saved and associated the tag. */
    val paired = ComposeHelpers.stateOf(false)

    /**
     * Mirrors the controller's active tag; resetState sets it back to null.
     */
    val scannedTagsFlow = pairingRepository.activeTagState
    /**
     * Cleared by resetState, which stopScan calls after discovery stops without an exception.
     */
    val discoveredTags: TagCollection = TagCollection()

    val selectedTag = ComposeHelpers.stateOf<String?>(null)
    val selectedTagState = selectedTag

    /**
     * Both flows are the controller's own state fields: stopScan sets readyState to ReadyState,
     * and resetState sets scanningState to ScanningState.
     */
    val discoveryFlow = pairingRepository.readyState
    val pairingStatusFlow = pairingRepository.scanningState
    /** The home follows the pairing's outcome: the controller's connection state while it is a pairing state (ERROR with its reason). */
    val pairingStatus = androidx.compose.runtime.snapshotFlow { pairingRepository.connectionState.value as? com.raltevo.android.vhbuildertools.connectionstate.PairingState }
        .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, null)
    val scanActive = ComposeHelpers.stateOf(false)

    /**
     * Looks up the tag by serial number, logs a started event, calibrates, then logs one outcome
     * event: success, failure with its message, or tag_null when the lookup or the calibration
     * gives null.
     */
    suspend fun runCalibration(sn: String) {
        try {
            // Catches only Error, not Exception, so a lookup that throws an Error counts as "no
            // tag"; an Exception goes to the outer handler as a crash.
            val dgTag: DGTag? = try {
                DGTagManager.getDGTagWith(sn)
            } catch (e: Error) {
                null
            }

            if (dgTag != null) {
                this.sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                    eventValue = "calibrate_on_first_pairing_started",
                    eventExtra = this.extraSerializer.serialize(
                        TagCalibrationExtra(serialNumber = sn)
                    )
                )

                // Only reached with a tag in hand, after the started event has been inserted.
                val result = this.pairingRepository.calibrate(dgTag)
                if (result is LsdkResult.Success) {
                    this.sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                        eventValue = "calibrate_on_first_pairing_success",
                        eventExtra = this.extraSerializer.serialize(
                            TagCalibrationExtra(serialNumber = sn)
                        )
                    )
                }
                if (result is LsdkResult.Error)
                    this.sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                        eventValue = "calibrate_on_first_pairing_failure",
                        eventExtra = this.extraSerializer.serialize(
                            TagCalibrationExtra(serialNumber = sn, errorMessage = result.message)
                        )
                    )
                // A null result logs the same tag_null event as a failed lookup, so the two cases
                // cannot be told apart in the event log.
                if (result == null) {
                    this.sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                        eventValue = "calibrate_on_first_pairing_tag_null",
                        eventExtra = this.extraSerializer.serialize(
                            TagCalibrationExtra(serialNumber = sn)
                        )
                    )
                }
            } else {
                // The started event is not logged on this path, so a tag_null event with no
                // started event before it means the lookup failed.
                this.sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                    eventValue = "calibrate_on_first_pairing_tag_null",
                    eventExtra = this.extraSerializer.serialize(
                        TagCalibrationExtra(serialNumber = sn)
                    )
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is an IllegalStateException, so without this clause the catch
            // below would report a cancelled coroutine as a crash and swallow the cancellation.
            throw e
        } catch (e: Exception) {
            // Any Exception other than cancellation from the lookup, the calibration or an event
            // insert ends up here. It is reported and logged as a crash, and not rethrown.
            ErrorReporter.report("Calibration Tag Error", e, Logger2.AppLogger)
            // This insert is outside any try, so an exception thrown here leaves the method.
            this.sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                eventValue = "calibrate_on_first_pairing_crashed",
                eventExtra = this.extraSerializer.serialize(
                    TagCalibrationExtra(serialNumber = sn, errorMessage = e.message)
                )
            )
        }
    }

    /**
     * Returns Success holding the given serial number, or an Error if no username is available or
     * the SDK association fails.
     */
    suspend fun associateTag(serialNumber: String): LsdkResult<String> {
        // Set before the username check, so it is already true when that early return happens.
        this.pairingInProgress.value = true
        // The same fixed setup values are sent for every association; they are copied field by
        // field into the SDK's VehicleSetup.
        val tagVehicleSetup: TagVehicleSetup =
            TagVehicleSetup(setupId = "1", yearMonth = "202301", fuelType = "B")

        // With no username the method returns at once, and associateTagToVehicle is never called.
        val username = this.sensingApi.experimentalApis().getUsername()
            ?: return LsdkResult.Error(
                VehicleAssociationError()
            )
        // The username fills bundleId, appId and tagUserId alike.
        val tagInfo = TagInfo(
            bundleId = username,
            appId = username,
            serialNumber = serialNumber,
            firmwareVersion = "v0",
            tagTripId = null,
            tagUserId = username
        )

        // Success is rewrapped to carry the serial number instead of the SDK's value; Error is
        // passed through unchanged.
        return when (
            val result = sensingApi.associateTagToVehicle(
                TagVehicle(
                    tagInfo = tagInfo,
                    vehicleSetup = VehicleSetup(
                        setupId = tagVehicleSetup.setupId,
                        yearMonth = tagVehicleSetup.yearMonth,
                        fuelType = tagVehicleSetup.fuelType
                    )
                ).also {
                    // Runs as the TagVehicle is built, so it logs just before the SDK call, not
                    // after it.
                    Logger2.AppLogger.log("Tag pairing: start TAG association to vehicle")
                }
            )
        ) {
            is LsdkResult.Success -> LsdkResult.Success(
                value = serialNumber
            )

            is LsdkResult.Error -> result
        }
    }

    /**
     * Returns nothing, so callers cannot see a failure; an Error is only logged, wrapped with the
     * service's message and exception.
     */
    suspend fun updatePairingStatus(serialNumber: String, status: UpdateTagPairingStatus) {
        // The fiscal code comes from the controller's preferences object, not from
        // sessionProvider.
        val userCode: String = this.pairingRepository.userPreferences.getFiscalCode()
        val result = this.pairingService.updatePairingStatus(
            fc = userCode,
            sn = serialNumber,
            status = status
        )
        when (result) {
            is LsdkResult.Error -> Logger2.AppLogger.logError(
                IllegalStateException(
                    "update pairing status failed, cause: ${result.message}",
                    result.exception
                )
            )

            is LsdkResult.Success -> {}
        }
    }

    /**
     * The discovery stop is wrapped in a result so that an exception from it is logged instead of
     * thrown.
     */
    fun stopScan() {
        val result = try {
            LsdkResult.Success(DGTagManager.stopDGTagDiscovery())
        } catch (ex: Exception) {
            LsdkResult.Error(
                IllegalStateException("stopDGTagScan failed because an error occurred", ex)
            )
        }
        // Controller and view state are reset only after a successful stop; after a failure they
        // keep their scanning values.
        if (result is LsdkResult.Success) {
            this.pairingRepository.connectionState.value = NoOpState
            this.pairingRepository.readyState.value = ReadyState
            resetState()
        }
        if (result is LsdkResult.Error) {
            Logger2.AppLogger.logError(IllegalStateException(result.message, result.exception))
        }
    }

    /**
     * Clears the discovered tags, the selection and the controller's active tag, and sets the
     * controller's scanning state to ScanningState; the connection and ready states are left for
     * stopScan to set.
     */
    fun resetState() {
        this.discoveredTags.clear()
        this.pairingRepository.scanningState.value = ScanningState
        this.pairingRepository.activeTagState.value = null
        this.selectedTag.value = null
    }

    /**
     * Returns the session's fiscal code, or an empty string when it is null.
     */
    fun getAuthToken(): String {
        return this.sessionProvider.getFiscalCode() ?: ""
    }

    /**
     * Returns the session's phone number, or an empty string when it is null.
     */
    fun getRefreshToken(): String {
        return this.sessionProvider.getPhoneNumber() ?: ""
    }
}
