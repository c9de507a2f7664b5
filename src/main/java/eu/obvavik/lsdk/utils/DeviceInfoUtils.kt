/*
 * Reads device, process, battery, power, display and audio state through Android system services
 * and turns it into SDK model objects and log lines. Most functions are independent, stateless
 * lookups: each gets a system service from the given Context, or takes a manager directly, and
 * maps platform constants to readable strings. The two suspend logging functions sit on top of
 * them. logDeviceSettings combines the battery, power-restriction and display helpers into one
 * DeviceSettings record. Both it and logPhoneInformation serialize their record with the given
 * JsonSerializer and store it through LsdkDataRepository.createEvent. Several lookups branch on
 * Build.VERSION.SDK_INT and return null, -1 or fewer fields on older releases.
 */
package eu.obvavik.lsdk.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.UiModeManager
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageManager.FEATURE_AUDIO_OUTPUT
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.media.AudioDeviceInfo
import android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
import android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO
import android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES
import android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.view.Display
import com.raltevo.android.vhbuildertools.battery.getBatteryState
import com.raltevo.android.vhbuildertools.bluetooth.BluetoothDevice2
import com.raltevo.android.vhbuildertools.bluetooth.BluetoothFeature
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import eu.obvavik.lsdk.api.models.AudioBluetoothDetails
import eu.obvavik.lsdk.api.models.AudioDetails
import eu.obvavik.lsdk.api.models.DeviceInfo
import eu.obvavik.lsdk.api.models.DeviceSettings
import eu.obvavik.lsdk.api.models.DeviceSettingsEvent
import eu.obvavik.lsdk.api.models.InnerTagInfo
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkScreenStateInfo
import eu.obvavik.lsdk.api.models.dto.sync.LsdkDevice

/**
 * Object class containing a set of functions to get Android device information
 */
object DeviceInfoUtils {

    /**
     * True only when the UI mode manager reports the car mode type; desk, TV and normal modes all
     * give false.
     */
    fun isCarUiMode(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }

    /**
     * Maps a Display state constant to its name. Any unlisted value, such as 99, yields "unknown
     * (99)" with a space, unlike the Bluetooth and audio decoders below, which write
     * "unknown(99)".
     */
    fun decodeDisplayState(state: Int): String =
        when (state) {
            Display.STATE_OFF -> "OFF"
            Display.STATE_ON -> "ON"
            Display.STATE_UNKNOWN -> "UNKNOWN"
            Display.STATE_DOZE -> "DOZE"
            Display.STATE_DOZE_SUSPEND -> "DOZE_SUSPEND"
            Display.STATE_VR -> "VR"
            Display.STATE_ON_SUSPEND -> "ON_SUSPEND"
            else -> "unknown ($state)"
        }

    /**
     * Returns the sdk level integer (field SDK_INT from android.os.Build.VERSION)
     */
    fun getSdkVersion(): Int
            = android.os.Build.VERSION.SDK_INT

    /**
     * Returns the names of running app processes as a set, so duplicate names collapse. With a
     * filter, only exact name matches survive: a filter of ["a.b"] drops a running "a.b:remote"
     * process, and an empty filter yields an empty set. A null filter returns every name.
     */
    fun getActiveProcesses(context: Context, packageNameListFilter: List<String>?): Set<String> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val applicationProcesses = activityManager.runningAppProcesses
        val activeProcesses = applicationProcesses.map { process -> process.processName }
        val activeProcessesResult = if (packageNameListFilter != null)
            activeProcesses.intersect(packageNameListFilter)
        else activeProcesses.toSet()
        Logger2.AppLogger.log("LSDK active processes found: $activeProcessesResult")
        return activeProcessesResult
    }

    /**
     * Only logs each running process name; nothing is returned.
     */
    fun getListOfApps(ctx: Context) {
        val am: ActivityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        Logger2.AppLogger.log( "LSDK getListOfApps called ... what apps are running now ?")
        for (x in am.runningAppProcesses) {
            val processName = x.processName
            Logger2.AppLogger.log( "LSDK getListOfApps > is running ${processName}")
        }
    }

    fun isBackgroundRestricted(context: Context): Boolean? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // ActivityManager.isBackgroundRestricted exists from API 28 (P), so older devices report
        // null, meaning unknown rather than false.
        val isBgRestricted: Boolean? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activityManager.isBackgroundRestricted
        } else {
            null
        }
        Logger2.AppLogger.log("isBackgroundRestricted=$isBgRestricted")
        return isBgRestricted
    }

    /**
     * BATTERY_PROPERTY_CAPACITY is the remaining charge as an integer percentage; the Context
     * overload below resolves the BatteryManager and delegates here.
     */
    fun getBatteryPercentage(batteryManager: BatteryManager): Int
            = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    fun getBatteryPercentage(context: Context): Int {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return getBatteryPercentage(batteryManager)
    }

    /**
     * Asks PowerManager whether the app's own package is exempt from battery optimizations, and
     * logs the answer together with the package name.
     */
    fun isBatteryWhitelisted(context: Context): Boolean? {
        val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val packageName = context.packageName
        val isWhitelisted = powerManager.isIgnoringBatteryOptimizations(packageName)
        Logger2.AppLogger.log("isBatteryWhitelisted=$isWhitelisted, packageName=$packageName")
        return isWhitelisted
    }

    /**
     * Assembles the sync device record from the caller's versions and id plus Build fields. The
     * type is always "android", and the level is the release string, such as "13", not the SDK
     * integer. The values are passed positionally, so their order must match the LsdkDevice
     * constructor.
     */
    suspend fun getLsdkDevice(
        ctx: Context,
        appVersion: String,
        lsdkVersion: String,
        deviceId: String,
        innerTagInfo: InnerTagInfo?
    ) : LsdkDevice {

        val manufacturer = android.os.Build.MANUFACTURER
        val deviceLevel = android.os.Build.VERSION.RELEASE
        val deviceType = "android"
        val deviceModel = android.os.Build.MODEL

        return LsdkDevice(
            lsdkVersion,
            appVersion,
            deviceId,
            manufacturer,
            deviceLevel,
            deviceType,
            deviceModel,
            innerTagInfo
        )
    }

    /**
     * Converts the devices currently connected on a Bluetooth profile proxy. A null profile or a
     * null device list gives an empty list. The alias is read only from API 30 (R), and UUIDs stay
     * null when the device reports none. Reading these fields needs Bluetooth permission; the lint
     * suppression leaves that check to the caller.
     */
    @SuppressLint("MissingPermission")
    private fun BluetoothProfile?.mapToLsdkBluetoothDeviceList() : List<BluetoothDevice2> {
        return this?.connectedDevices?.map {
            BluetoothDevice2(
                macAddress = it.address,
                productName = it.name,
                type = it.type,
                decodedType = decodeBluetoothDeviceType(it.type),
                alias = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    it.alias
                else null,
                majorDeviceClass = it.bluetoothClass.majorDeviceClass,
                deviceClass = it.bluetoothClass.deviceClass,
                supportedFeaturesUuids = it.uuids?.map { parcelUuid -> parcelUuid.uuid.toString() }
            )
        } ?: emptyList()
    }

    /**
     * Lists A2DP devices first, then headset devices. A device connected on both profiles appears
     * twice, and a null profile adds nothing.
     */
    fun getProxyProfilesAsLsdkBluetoothDeviceList(
        a2dpProfile: BluetoothProfile?,
        headsetProfile: BluetoothProfile?
    ): List<BluetoothDevice2> {
        return a2dpProfile.mapToLsdkBluetoothDeviceList() + headsetProfile.mapToLsdkBluetoothDeviceList()
    }

    /**
     * Lists AudioManager devices selected by the feature's flag. A null flag gives an empty list.
     * Any exception from getDevices is logged and also gives an empty list.
     */
    fun getAudioDevicesAsLsdkBluetoothDeviceList(
        audioManager: AudioManager,
        lsdkBluetoothType: BluetoothFeature
    ) : List<BluetoothDevice2> {
        val flag = lsdkBluetoothType.flag
        return if (flag != null) {
            try {
                val audioDevices = audioManager.getDevices(flag)
                audioDevices.map {
                    // AudioDeviceInfo.getAddress is read only from API 28 (P); earlier releases
                    // leave the MAC address null.
                    val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        it.address
                    } else {
                        null
                    }
                    // A missing product name becomes an empty string. Below P the type is -1, so
                    // decodedType becomes "unknown(-1)". Alias, Bluetooth class fields and UUIDs
                    // are not filled from AudioDeviceInfo and stay null.
                    BluetoothDevice2(
                        macAddress = address,
                        productName = it.productName?.toString() ?: "",
                        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            it.type
                        } else {
                            -1
                        },
                        decodedType = decodeAudioDeviceInfoType(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            it.type
                        } else {
                            -1
                        }),
                        alias = null,
                        majorDeviceClass = null,
                        deviceClass = null,
                        supportedFeaturesUuids = null,
                    )
                }
            } catch (e: Exception) {
                Logger2.AppLogger.logError(e, "AudioManager error on getDevices by flag: $flag")
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    /**
     * Names BluetoothDevice type constants; any other value, such as 7, becomes "unknown(7)".
     */
    private fun decodeBluetoothDeviceType(type: Int) = when (type) {
        BluetoothDevice.DEVICE_TYPE_CLASSIC -> "DEVICE_TYPE_CLASSIC"
        BluetoothDevice.DEVICE_TYPE_DUAL -> "DEVICE_TYPE_DUAL"
        BluetoothDevice.DEVICE_TYPE_LE -> "DEVICE_TYPE_LE"
        BluetoothDevice.DEVICE_TYPE_UNKNOWN -> "DEVICE_TYPE_UNKNOWN"
        else -> "unknown($type)"
    }

    /**
     * Names AudioDeviceInfo type constants for the decodedType field. Values outside the list,
     * including the -1 used below P, become "unknown(-1)".
     */
    private fun decodeAudioDeviceInfoType(type: Int): String =
        when (type) {
            AudioDeviceInfo.TYPE_AUX_LINE -> "TYPE_AUX_LINE"
            AudioDeviceInfo.TYPE_BLE_BROADCAST -> "TYPE_BLE_BROADCAST"
            AudioDeviceInfo.TYPE_BLE_HEADSET -> "TYPE_BLE_HEADSET"
            AudioDeviceInfo.TYPE_BLE_SPEAKER -> "TYPE_BLE_SPEAKER"
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "TYPE_BLUETOOTH_A2DP"
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "TYPE_BLUETOOTH_SCO"
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "TYPE_BUILTIN_EARPIECE"
            AudioDeviceInfo.TYPE_BUILTIN_MIC -> "TYPE_BUILTIN_MIC"
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "TYPE_BUILTIN_SPEAKER"
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE -> "TYPE_BUILTIN_SPEAKER_SAFE"
            AudioDeviceInfo.TYPE_BUS -> "TYPE_BUS"
            AudioDeviceInfo.TYPE_DOCK -> "TYPE_DOCK"
            AudioDeviceInfo.TYPE_DOCK_ANALOG -> "TYPE_DOCK_ANALOG"
            AudioDeviceInfo.TYPE_FM -> "TYPE_FM"
            AudioDeviceInfo.TYPE_FM_TUNER -> "TYPE_FM_TUNER"
            AudioDeviceInfo.TYPE_HDMI -> "TYPE_HDMI"
            AudioDeviceInfo.TYPE_HDMI_ARC -> "TYPE_HDMI_ARC"
            AudioDeviceInfo.TYPE_HDMI_EARC -> "TYPE_HDMI_EARC"
            AudioDeviceInfo.TYPE_HEARING_AID -> "TYPE_HEARING_AID"
            AudioDeviceInfo.TYPE_IP -> "TYPE_IP"
            AudioDeviceInfo.TYPE_LINE_ANALOG -> "TYPE_LINE_ANALOG"
            AudioDeviceInfo.TYPE_LINE_DIGITAL -> "TYPE_LINE_DIGITAL"
            AudioDeviceInfo.TYPE_REMOTE_SUBMIX -> "TYPE_REMOTE_SUBMIX"
            AudioDeviceInfo.TYPE_TELEPHONY -> "TYPE_TELEPHONY"
            AudioDeviceInfo.TYPE_TV_TUNER -> "TYPE_TV_TUNER"
            AudioDeviceInfo.TYPE_USB_ACCESSORY -> "TYPE_USB_ACCESSORY"
            AudioDeviceInfo.TYPE_USB_DEVICE -> "TYPE_USB_DEVICE"
            AudioDeviceInfo.TYPE_USB_HEADSET -> "TYPE_USB_HEADSET"
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "TYPE_WIRED_HEADPHONES"
            AudioDeviceInfo.TYPE_WIRED_HEADSET -> "TYPE_WIRED_HEADSET"
            else -> "unknown($type)"
        }

    /**
     * From API 31 (S), speakerphone means the current communication device is the built-in
     * speaker, and no communication device gives false. Older releases use the deprecated
     * isSpeakerphoneOn flag.
     */
    private val AudioManager.isSpeakerphone: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            communicationDevice?.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        } else {
            @Suppress("DEPRECATION")
            isSpeakerphoneOn
        }

    /**
     * Uses the same split as isSpeakerphone, but tests for a Bluetooth SCO communication device.
     */
    private val AudioManager.isBluetoothSco: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            communicationDevice?.type == TYPE_BLUETOOTH_SCO
        } else {
            @Suppress("DEPRECATION")
            isBluetoothScoOn
        }

    /**
     * True when any device in the array has the A2DP type. This checks presence in the list, not
     * which device audio is currently routed to.
     */
    private fun isBluetoothA2dpOn(audioDevices: Array<AudioDeviceInfo>): Boolean {
        audioDevices.forEach { deviceInfo ->
            if (deviceInfo.type == TYPE_BLUETOOTH_A2DP) {
                return true
            }
        }
        return false
    }

    /**
     * Describes the first A2DP device in the array. The product name is always filled; the address
     * is filled only from API 28 (P). With no A2DP device it returns an empty
     * AudioBluetoothDetails.
     */
    private  fun bluetoothA2dpAdditionalInfo(audioDevices: Array<AudioDeviceInfo>): AudioBluetoothDetails {
        audioDevices.forEach { deviceInfo ->
            if (deviceInfo.type == TYPE_BLUETOOTH_A2DP) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AudioBluetoothDetails(
                        productName = deviceInfo.productName.toString(),
                        addressId = deviceInfo.address
                    )
                } else {
                    AudioBluetoothDetails(
                        productName = deviceInfo.productName.toString()
                    )
                }
            }
        }
        return AudioBluetoothDetails()
    }

    /**
     * Same as bluetoothA2dpAdditionalInfo, but for the first SCO device. getAudioOutput picks the
     * SCO branch from the communication state, not from this array, so finding no SCO entry here
     * gives empty details.
     */
    private fun bluetoothScoAdditionalInfo(audioDevices: Array<AudioDeviceInfo>): AudioBluetoothDetails {
        audioDevices.forEach { deviceInfo ->
            if (deviceInfo.type == TYPE_BLUETOOTH_SCO) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AudioBluetoothDetails(
                        productName = deviceInfo.productName.toString(),
                        addressId = deviceInfo.address
                    )
                } else {
                    AudioBluetoothDetails(
                        productName = deviceInfo.productName.toString()
                    )
                }
            }
        }
        return AudioBluetoothDetails()
    }

    /**
     * Wired headsets and wired headphones both count.
     */
    private fun isHeadsetOn(audioDevices: Array<AudioDeviceInfo>): Boolean {
        audioDevices.forEach { deviceInfo ->
            if (deviceInfo.type == TYPE_WIRED_HEADSET
                || deviceInfo.type== TYPE_WIRED_HEADPHONES
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Like the Bluetooth variants, takes the first wired headset or headphones entry and returns
     * empty details when there is none.
     */
    private fun headsetAdditionalInfo(audioDevices: Array<AudioDeviceInfo>): AudioBluetoothDetails {
        audioDevices.forEach { deviceInfo ->
            if (deviceInfo.type == TYPE_WIRED_HEADSET
                || deviceInfo.type == TYPE_WIRED_HEADPHONES
            ) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AudioBluetoothDetails(
                        productName = deviceInfo.productName.toString(),
                        addressId = deviceInfo.address
                    )
                } else {
                    AudioBluetoothDetails(
                        productName = deviceInfo.productName.toString()
                    )
                }
            }
        }
        return AudioBluetoothDetails()
    }

    /**
     * Picks one output label by fixed priority: any A2DP output, then an SCO communication route,
     * then wired headset or headphones, then speakerphone. After those comes "normal" when the
     * device declares audio output, else "no_device". For example, a phone with A2DP headphones
     * connected and a wired headset plugged in reports "bluetooth" with the A2DP details, because
     * the first true branch wins. Only the first three labels carry additionalInfo.
     */
    fun getAudioOutput(audioManager: AudioManager, packageManager: PackageManager): AudioDetails {
        val audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val audioOutput : String
        val audioDetails = when {
            isBluetoothA2dpOn(audioDevices) -> {
                audioOutput = "bluetooth"
                AudioDetails(
                    audioType = audioOutput,
                    additionalInfo = bluetoothA2dpAdditionalInfo(audioDevices)
                )
            }
            audioManager.isBluetoothSco -> {
                audioOutput = "bluetooth_sco"
                AudioDetails(
                    audioType = audioOutput,
                    additionalInfo = bluetoothScoAdditionalInfo(audioDevices)
                )
            }
            isHeadsetOn(audioDevices) -> {
                audioOutput = "headset"
                AudioDetails(
                    audioType = audioOutput,
                    additionalInfo = headsetAdditionalInfo(audioDevices)
                )
            }
            audioManager.isSpeakerphone -> {
                audioOutput = "speakerphone"
                AudioDetails(
                    audioType = audioOutput
                )
            }
            packageManager.hasSystemFeature(FEATURE_AUDIO_OUTPUT) -> {
                audioOutput = "normal"
                AudioDetails(
                    audioType = audioOutput
                )
            }
            else -> {
                audioOutput = "no_device"
                AudioDetails(
                    audioType = audioOutput
                )
            }
        }
        return audioDetails
    }

    /**
     * Stores one DEVICE_INFO event named "getPhoneInformation". Its payload is the JSON of the
     * manufacturer, model, SDK integer and release string.
     */
    suspend fun logPhoneInformation(gson: JsonSerializer,
                                    database: LsdkDataRepository
    ) {
        val deviceInfo = DeviceInfo(
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            version = Build.VERSION.SDK_INT,
            versionRelease = Build.VERSION.RELEASE
        )
        database.createEvent(
            LsdkFeature.DEVICE_INFO,
            "getPhoneInformation",
            gson.toJson(deviceInfo)
        )
    }

    /**
     * Builds one DeviceSettings snapshot and stores it as a DEVICE_SETTINGS event named after
     * eventValue, such as "DEVICE_SETTINGS_AT_PING".
     */
    suspend fun logDeviceSettings(
        ctx: Context,
        gson: JsonSerializer,
        database: LsdkDataRepository,
        lsdkLog: SdkLogger,
        eventValue: DeviceSettingsEvent
    ) {
        // Display states are collected only at trip start and end; ping events store a null screen
        // state. This when has no else branch and must cover every DeviceSettingsEvent, so a new
        // enum value will not compile until it is handled here.
        val displaysState = when (eventValue) {
            DeviceSettingsEvent.DEVICE_SETTINGS_AT_PING -> {
                null
            }

            DeviceSettingsEvent.DEVICE_SETTINGS_AT_TRIP_END,
            DeviceSettingsEvent.DEVICE_SETTINGS_AT_TRIP_START -> {
                getDisplayState(ctx)
            }
        }
        // A null battery state leaves the status, plugged, power-save and airplane fields null.
        // The whitelist, restriction and percentage fields come from the separate lookups below,
        // so they are filled either way.
        val batteryState = getBatteryState(ctx, lsdkLog)
        val deviceSettings = DeviceSettings(
            batteryWhitelisted = isBatteryWhitelisted(ctx),
            backgroundRestricted = isBackgroundRestricted(ctx),
            battery = getBatteryPercentage(ctx),
            screenState = displaysState,
            batteryStatus = batteryState?.status,
            batteryPlugged = batteryState?.plugged,
            isPowerSaveMode = batteryState?.isPowerSaveMode,
            isAirplaneMode = batteryState?.isAirplaneMode
        )

        database.createEvent(
            LsdkFeature.DEVICE_SETTINGS,
            eventValue.name,
            gson.toJson(deviceSettings)
        )
    }

    /**
     * Returns one entry per display known to DisplayManager, with its id, name, decoded state and
     * validity, and logs the list.
     */
    fun getDisplayState(ctx: Context): List<LsdkScreenStateInfo> {
        val displayManager =
            ctx.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displays = displayManager.displays
        val displaysState = displays.map {
                val stateStr = decodeDisplayState(it.state)
                LsdkScreenStateInfo(it.displayId, it.name, stateStr, it.isValid)
            }.toList()
        Logger2.AppLogger.log("LSDK getDisplayState displaysState=$displaysState")
        return displaysState
    }

}
