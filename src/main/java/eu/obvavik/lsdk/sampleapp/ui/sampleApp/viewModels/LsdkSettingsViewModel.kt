/*
 * Keeps the sample app's editable SDK settings. loadSettings fills the settings state from the
 * sensing SDK and SharedPreferences, and saveSettings writes changed values back before it
 * launches settingsChangeCoroutine. saveSettings writes the preference keys for debug transitions
 * and the inertial manager, and loadSettings reads them, so both must use the same keys.
 * sendDevicesEvent and logHybridDeviceChange describe Bluetooth and audio hardware, serialize it
 * and insert it as a hybrid event through the experimental events API. Construction starts
 * ResetSettingsLambda at once.
 */
package eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.SharedPreferences
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.ln.x0
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.common.k1
import com.raltevo.android.vhbuildertools.sensing.SampleConfig
import com.raltevo.android.vhbuildertools.sensing.SensingManager
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.simulation.ResetSettingsLambda
import com.raltevo.android.vhbuildertools.simulation.settingsChangeCoroutine
import com.raltevo.android.vhbuildertools.tagstate.SettingsItem
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.yb.g
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import eu.obvavik.lsdk.sampleapp.network.model.DecodedBluetoothDevice
import eu.obvavik.lsdk.sampleapp.network.model.HybridDevice
import eu.obvavik.lsdk.sampleapp.network.model.hybrid.HybridAudioDeviceInfo
import eu.obvavik.lsdk.sampleapp.network.model.hybrid.HybridBluetoothDeviceInfo
import eu.obvavik.lsdk.sampleapp.network.model.hybrid.HybridSettings
import eu.obvavik.lsdk.sampleapp.network.model.hybrid.HybridSettingsAvailableDevices
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/* Sampleapp UI ViewModel that handles the Lsdk configurable settings */
class LsdkSettingsViewModel(
    val sensing: ISensingV3,
    val hybridSettings: HybridSettings,
    val preferences: SharedPreferences,
    val storage: SensingManager,
    val serializer: JsonSerializer,
    val audioManager: AudioManager,
) : k1() {

    /**
     * Starts as an empty list of Int.
     */
    private val _errors = n0.H0(listOf<Int>())
    /**
     * Starts from SampleConfig defaults; loadSettings later replaces only the fields it sets
     * through copy.
     */
    val settings = n0.H0(
        SettingsItem(
            null, null, SampleConfig.defaultTripMode, SampleConfig.defaultLogLevel,
            SampleConfig.debugTransitions, true,
            debugHybridMode = true, null,
            thresholdCrashDetectionMinIntensityMs2 = SampleConfig.gravity, null
        )
    )

    /**
     * This is the same object as settings, not a snapshot; the same holds for loadingCopy and
     * errorCopy.
     */
    val settingsCopy = settings
    val loading = n0.H0(false)
    val loadingCopy = loading
    val error = n0.H0<LsdkResult<*>?>(null)
    val errorCopy = error
    val ready = n0.H0(true)

    /**
     * Builds the new value from the current one, so fields not named here keep their values. Every
     * argument is evaluated before the assignment. If an unguarded call such as getDeviceId or
     * serialize throws, the exception leaves loadSettings and settings stays unchanged.
     */
    suspend fun loadSettings() {
        val settings1 = settings.value

        settings.value = settings1.copy(
            deviceId = sensing.experimentalApis().getDeviceId(),
            username = sensing.experimentalApis().getUsername(),
            tripMode = SampleConfig.readTripMode(preferences),
            logLevel = SampleConfig.readLogLevel(preferences),
            debugTransition = try {
                // If the key holds a value of another type, getBoolean throws ClassCastException.
                // The catch logs it and falls back to the default, as the other guarded reads do.
                preferences.getBoolean("sample_debug_transition", SampleConfig.debugTransitions)
            } catch (e: Exception) {
                AppLogger.error(e)
                SampleConfig.debugTransitions
            },
            inertialManager = try {
                preferences.getBoolean("sample_inertial_manager", true)
            } catch (e: Exception) {
                AppLogger.error(e)
                true
            },
            debugHybridMode = SampleConfig.readHybridFlag(preferences),
            smartphoneCrashDetectionParams = serializer.serialize(sensing.getSmartphoneCrashDetectionParams()),
            thresholdCrashDetectionMinIntensityMs2 = try {
                preferences.getFloat(
                    "thresholdCrashDetectionMinIntensityMs2",
                    SampleConfig.gravity,
                )
            } catch (e: Exception) {
                AppLogger.error(e)
                SampleConfig.gravity
            },
            hybridDevice = try {
                // Null when the key is absent or deserializing fails. Either way the result, null
                // included, is also copied to hybridSettings.hybridDevice.
                preferences.getString("sample_hybrid_device", null)
                    ?.let { serializer.deserialize(HybridDevice::class.java, it) }
            } catch (e: Exception) {
                AppLogger.error(e)
                null
            }.also { hybridSettings.hybridDevice = it }
        )
    }

    /**
     * A null adapter gives an empty bonded list, adapterOk false and bluetoothEnabled null. Audio
     * devices are queried for outputs and inputs together by OR-ing both flags.
     */
    suspend fun sendDevicesEvent(bluetoothAdapter: BluetoothAdapter?) {
        val bondedDevices =
            (bluetoothAdapter?.bondedDevices ?: emptySet()).toList().getBondedDevicesInfo()
        val availableDevices = HybridSettingsAvailableDevices(
            bluetoothBondedDevices = bondedDevices,
            audioDevices = audioManager.getDevices(
                AudioManager.GET_DEVICES_OUTPUTS or AudioManager.GET_DEVICES_INPUTS
            ).map { it.getDeviceInfo() },
            adapterOk = bluetoothAdapter != null,
            bluetoothEnabled = bluetoothAdapter?.isEnabled,
        )
        sensing.experimentalApis().events().insertHybridEvent(
            eventValue = "devices",
            eventExtra = serializer.serialize(availableDevices)
        )
    }

    /**
     * All or nothing: if any one device fails to convert, the whole list becomes empty rather than
     * partial.
     */
    private fun List<BluetoothDevice>.getBondedDevicesInfo(): List<HybridBluetoothDeviceInfo> =
        try {
            map { it.getDeviceInfo() }
        } catch (e: Exception) {
            AppLogger.error(e, "getBondedDevicesInfo failed, cause: ${e.message}")
            emptyList()
        }

    /**
     * Alias is read only on API 30 (R) and later, and a null uuids array becomes an empty list.
     * Both the raw type and its name from getType are sent.
     */
    private fun BluetoothDevice.getDeviceInfo() =
        HybridBluetoothDeviceInfo(
            address = address,
            name = name,
            alias = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) alias else null,
            type,
            type.getType(),
            deviceClass = bluetoothClass.deviceClass,
            majorDeviceClass = bluetoothClass.majorDeviceClass,
            supportedFeaturesUuids = uuids?.map { it.uuid.toString() } ?: emptyList(),
        )

    /**
     * Maps the BluetoothDevice type constants to their names; any other value gives "unknown".
     */
    private fun Int.getType(): String {
        return when (this) {
            BluetoothDevice.DEVICE_TYPE_CLASSIC -> "DEVICE_TYPE_CLASSIC"
            BluetoothDevice.DEVICE_TYPE_DUAL -> "DEVICE_TYPE_DUAL"
            BluetoothDevice.DEVICE_TYPE_LE -> "DEVICE_TYPE_LE"
            BluetoothDevice.DEVICE_TYPE_UNKNOWN -> "DEVICE_TYPE_UNKNOWN"
            else -> "unknown"
        }
    }

    /**
     * Address is read only from Android P on. A missing address or product name becomes an empty
     * string rather than null.
     */
    private fun AudioDeviceInfo.getDeviceInfo(): HybridAudioDeviceInfo {
        val sdkInt = Build.VERSION.SDK_INT
        val deviceAddress = if (sdkInt >= Build.VERSION_CODES.P) {
            address ?: ""
        } else {
            ""
        }
        val deviceName = productName?.toString() ?: ""
        // Type is only reported from Android P on, -1 otherwise
        val deviceType = if (sdkInt >= Build.VERSION_CODES.P) type else -1
        return HybridAudioDeviceInfo(deviceAddress, deviceName, deviceType, deviceType.getAudioType())
    }

    /**
     * Maps AudioDeviceInfo type numbers to names, for example 8 to "TYPE_BLUETOOTH_A2DP". Values
     * not listed, including the -1 used before Android P, give "unknown".
     */
    private fun Int.getAudioType(): String {
        return when (this) {
            1 -> "TYPE_BUILTIN_EARPIECE"
            2 -> "TYPE_BUILTIN_SPEAKER"
            3 -> "TYPE_WIRED_HEADSET"
            4 -> "TYPE_WIRED_HEADPHONES"
            5 -> "TYPE_LINE_ANALOG"
            6 -> "TYPE_LINE_DIGITAL"
            7 -> "TYPE_BLUETOOTH_SCO"
            8 -> "TYPE_BLUETOOTH_A2DP"
            9 -> "TYPE_HDMI"
            10 -> "TYPE_HDMI_ARC"
            11 -> "TYPE_USB_DEVICE"
            12 -> "TYPE_USB_ACCESSORY"
            13 -> "TYPE_DOCK"
            14 -> "TYPE_FM"
            15 -> "TYPE_BUILTIN_MIC"
            16 -> "TYPE_FM_TUNER"
            17 -> "TYPE_TV_TUNER"
            18 -> "TYPE_TELEPHONY"
            19 -> "TYPE_AUX_LINE"
            20 -> "TYPE_IP"
            21 -> "TYPE_BUS"
            22 -> "TYPE_USB_HEADSET"
            23 -> "TYPE_HEARING_AID"
            24 -> "TYPE_BUILTIN_SPEAKER_SAFE"
            25 -> "TYPE_REMOTE_SUBMIX"
            26 -> "TYPE_BLE_HEADSET"
            27 -> "TYPE_BLE_SPEAKER"
            29 -> "TYPE_HDMI_EARC"
            30 -> "TYPE_BLE_BROADCAST"
            31 -> "TYPE_DOCK_ANALOG"
            else -> "unknown"
        }
    }

    /**
     * Looks for a bonded device whose address equals hybridDevice.macAddress and uses the first
     * match. With no adapter or no match, it falls back to the name and MAC from hybridDevice,
     * with null class and bond state. Any exception is reported through ErrorReporter and not
     * rethrown.
     */
    suspend fun logHybridDeviceChange(bluetoothAdapter: BluetoothAdapter?, hybridDevice: HybridDevice) {
        try {
            val decodedDevice = (bluetoothAdapter?.bondedDevices ?: emptySet()).toList()
                .filter { it.address == hybridDevice.macAddress }
                .map {
                    DecodedBluetoothDevice(
                        it.name,
                        it.address,
                        it.bluetoothClass.deviceClass,
                        it.bondState,
                    )
                }
                .firstOrNull() ?: DecodedBluetoothDevice(hybridDevice.name, hybridDevice.macAddress, null, null)
            val metadata = serializer.serialize(decodedDevice)
            sensing.experimentalApis().events().insertHybridEvent(
                eventValue = "hybrid_device_change",
                eventExtra = metadata
            )
        } catch (e: Exception) {
            ErrorReporter.reportWithMessage("logHybridDeviceChange failed", e, AppLogger)
        }
    }

    /**
     * Clears error and sets loading before anything else. Only non-null arguments are saved, each
     * with its own editor and apply, which writes asynchronously.
     */
    fun saveSettings(
        syncLogLevelSelected: LsdkLogMessageType? = null,
        debugTransitionSwitch: Boolean? = null,
        inertialManager: Boolean? = null,
    ) {
        error.value = null
        loading.value = true
        // Last changed setting, shared with the coroutine that applies it
        val changeType = Ref.ObjectRef<SimulationStatus>()
        changeType.element = SimulationStatus.NO_CHANGE

        // The checks run in a fixed order, so the last non-null argument sets changeType. Passing
        // debugTransitionSwitch = true and inertialManager = false leaves INERTIAL_MANAGER.
        // Passing nothing leaves NO_CHANGE, and the coroutine still runs.
        syncLogLevelSelected?.let {
            AppLogger.info("syncLogLevelSelected: $syncLogLevelSelected")
            val editor = preferences.edit()
            editor.putString("sample_sync_log_level", it.name)
            editor.apply()
            changeType.element = SimulationStatus.LOG_LEVEL
        }
        debugTransitionSwitch?.let {
            AppLogger.info("debugTransitionSwitch: $debugTransitionSwitch")
            val editor = preferences.edit()
            editor.putBoolean("sample_debug_transition", it)
            editor.apply()
            changeType.element = SimulationStatus.DEBUG_TRANSITION
        }
        inertialManager?.let {
            AppLogger.info("inertialManager: $inertialManager")
            val editor = preferences.edit()
            editor.putBoolean("sample_inertial_manager", it)
            editor.apply()
            changeType.element = SimulationStatus.INERTIAL_MANAGER
        }

        // Gets the same three nullable arguments as this method, so it can tell which settings
        // were left unset.
        g.Z(this).launch(x0.b) {
            settingsChangeCoroutine(
                null, this@LsdkSettingsViewModel, null, syncLogLevelSelected, debugTransitionSwitch, inertialManager,
                null, null, null, changeType
            )
        }
    }

    /**
     * Runs ResetSettingsLambda once, when the ViewModel is constructed.
     */
    init {
        g.Z(this).launch { ResetSettingsLambda(this@LsdkSettingsViewModel)() }
    }
}
