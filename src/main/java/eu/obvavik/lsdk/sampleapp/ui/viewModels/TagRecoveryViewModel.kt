/*
 * Pairs a DGTag with a vehicle through the SDK and holds the recovery state that screens observe,
 * which starts idle. associateTag reads the SDK username, builds TagInfo from it and the tag,
 * combines it with a fixed vehicle setup, and maps the SDK's reply to the tag's serial number.
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.api.TagPairingApi
import com.raltevo.android.vhbuildertools.errors2.VehicleAssociationError
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.sensing.TagRecoveryChecker
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.uk.IdleState
import com.raltevo.android.vhbuildertools.uk.Outcome
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.VehicleSetup
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagVehicleSetup
import it.oblaza.dgtagframework.model.DGTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TagRecoveryViewModel(
    private val sensingApi: ISensingV3,
    val tagSettings: TagSettings,
    val preferences: SharedPreferences,
    val tagState: DgTagController,
    val tagRepository: TagPairingApi,
    val vehicleRepository: TagRecoveryChecker,
    val tagFeature: JsonSerializer
) : ViewModel() {

    val recoveryMutableState = MutableStateFlow<Outcome<Nothing>>(IdleState)
    val recoveryState = recoveryMutableState.asStateFlow()

    // Associates the tag with a fixed vehicle setup; on success yields the tag's serial number
    suspend fun associateTag(tag: DGTag): LsdkResult<String> {
        // These are constant values, so every tag gets the same setup; they are copied field by
        // field into VehicleSetup below.
        val tagVehicleSetup = TagVehicleSetup("1", "202301", "B")
        // No username means no TagInfo can be built, so the call returns VehicleAssociationError
        // before reaching the SDK.
        val username = sensingApi.experimentalApis().getUsername()
            ?: return LsdkResult.Error(VehicleAssociationError())
        val serialNumber = tag.serial_number
        // The username fills three of the six arguments, and a null firmware version becomes an
        // empty string.
        val tagInfo = TagInfo(username, username, serialNumber, tag.fw_version ?: "", null, username)
        val vehicleSetup = VehicleSetup(tagVehicleSetup.setupId, tagVehicleSetup.yearMonth, tagVehicleSetup.fuelType)
        Logger2.debug("tag recovery: start TAG association to vehicle")
        val tagVehicle = TagVehicle(tagInfo, vehicleSetup)
        // A success's own value is dropped and replaced by the serial, while an Error is handed
        // back unchanged.
        return when (val result = sensingApi.associateTagToVehicle(tagVehicle)) {
            is LsdkResult.Success -> LsdkResult.Success(serialNumber)
            is LsdkResult.Error -> result
        }
    }
}
