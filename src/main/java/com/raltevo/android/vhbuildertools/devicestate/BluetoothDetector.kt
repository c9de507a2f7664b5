/*
 * Records which Bluetooth and audio devices the phone can see, and reports that list to analytics
 * while trip detection runs in TAG mode. On each checkTransition it opens the headset and A2DP
 * profile proxies if needed, then gathers the audio outputs, audio inputs and profile-proxy
 * devices into devicesByType. It logs an event whenever one of those lists changes. On the first
 * pass after construction or clear, it waits three minutes and then logs a single comparison of
 * the proxy devices against the audio devices. clear resets all of this state, closes open proxies
 * and starts a new cycle.
 */
package com.raltevo.android.vhbuildertools.devicestate

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.raltevo.android.vhbuildertools.bluetooth.BluetoothDevice2
import com.raltevo.android.vhbuildertools.bluetooth.BluetoothFeature
import com.raltevo.android.vhbuildertools.bluetooth.ComparedDevice
import com.raltevo.android.vhbuildertools.bluetooth.DeviceIdentifierType
import com.raltevo.android.vhbuildertools.bluetooth.LookupResult
import com.raltevo.android.vhbuildertools.cd.n
import com.raltevo.android.vhbuildertools.cd.f
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.sync.PermissionRequirement
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import kotlinx.coroutines.delay

class BluetoothDetector(
    val errorReporter: SdkLogger,
    @JvmField val detectionSettings: i0,
    private val context: Context,
    val analytics: LsdkDataRepository,
    private val audioManager: AudioManager,
    private val bluetoothManager: BluetoothManager,
    val jsonFormatter: n,
) : TripDetector {

    override val feature: LsdkFeature
        get() = LsdkFeature.BLUETOOTH_DEVICES

    override val optionalPermissions = emptySet<PermissionRequirement>()
    override val requiredPermissions = setOf(
        PermissionRequirement(Manifest.permission.BLUETOOTH_SCAN, 4, Build.VERSION_CODES.S),
        PermissionRequirement(Manifest.permission.BLUETOOTH_CONNECT, 4, Build.VERSION_CODES.S)
    )

    /**
     * Stays null until checkTransition reads it; clear uses it to close the proxies.
     */
    private var adapter: BluetoothAdapter? = null
    /**
     * Set only after both getProfileProxy calls return without throwing, so a throw causes a retry
     * on the next checkTransition. A null adapter also sets it, because the ?. calls are then
     * skipped.
     */
    private var profileProxiesStarted = false
    /**
     * Limits the adapter-failure log to one per clear cycle.
     */
    private var adapterErrorLogged = false
    @JvmField var a2dpProxy: BluetoothProfile? = null
    @JvmField var headsetProxy: BluetoothProfile? = null
    /**
     * True means the delayed comparison has not yet run in this cycle.
     */
    private var scanPending = true
    /**
     * Holds the last reported list for each feature; only the AUDIO_OUTPUTS, AUDIO_INPUTS and
     * PROFILES_PROXY keys are used.
     */
    private var devicesByType = mutableMapOf<BluetoothFeature, List<BluetoothDevice2>>()

    init {
        // At construction both proxies are still null, so this only sets the initial state.
        clear()
    }

    override suspend fun checkTransition() {
        // In every mode other than TAG, nothing is started, collected or compared.
        if (TripDetectionSettings.currentMode() != LsdkTripDetectionMode.TAG) {
            return
        }
        if (!profileProxiesStarted) {
            var assignAdapter = false
            try {
                adapter = bluetoothManager.adapter
                assignAdapter = true
            } catch (tr: Exception) {
                if (!adapterErrorLogged) {
                    errorReporter.error(IllegalStateException("TimedTaskBluetoothDetector on startProfilesProxiesService: adapter is null", tr))
                    adapterErrorLogged = true
                }
            }
            if (assignAdapter) {
                try {
                    // The listener receives this detector and an index, 0 for headset and 1 for
                    // A2DP. The calls only start the connection; the proxy fields are not set
                    // here.
                    adapter?.getProfileProxy(context, BluetoothProfileListener(this, 0), BluetoothProfile.HEADSET)
                    adapter?.getProfileProxy(context, BluetoothProfileListener(this, 1), BluetoothProfile.A2DP)
                    profileProxiesStarted = true
                } catch (e: Exception) {
                    errorReporter.error(IllegalStateException("TimedTaskBluetoothDetector error on getProfileProxy", e))
                }
            }
        }
        collectDevices()
        // scanPending is cleared at the start of compareAndReport, so the comparison runs once per
        // cycle. That first checkTransition call stays suspended for the whole delay.
        if (scanPending) {
            compareAndReport()
        }
    }

    override fun clear() {
        profileProxiesStarted = false
        adapterErrorLogged = false
        try {
            // Each proxy is closed only if both it and the adapter are non-null.
            headsetProxy?.let { adapter?.closeProfileProxy(BluetoothProfile.HEADSET, it) }
            a2dpProxy?.let { adapter?.closeProfileProxy(BluetoothProfile.A2DP, it) }
        } catch (e: Exception) {
            IllegalStateException("TimedTaskBluetoothDetector error on closeProfilesProxies", e)
                .let(errorReporter::error)
        }
        a2dpProxy = null
        headsetProxy = null
        scanPending = true
        devicesByType = mutableMapOf()
    }

    /**
     * Compares the lists as sets, so a change in order or a duplicate entry logs nothing. For
     * example, [A, B] after [B, A] is unchanged. On the first call for a type, previousList is
     * null, so even an empty list logs an event. The stored list keeps its original order.
     */
    private suspend fun updateDeviceList(list: List<BluetoothDevice2>, deviceType: BluetoothFeature) {
        val previousList = devicesByType[deviceType]
        val devicesSet = list.toSet()

        if (devicesSet != previousList?.toSet()) {
            analytics.createEvent(
                LsdkFeature.BLUETOOTH_DEVICES,
                deviceType.name.lowercase(),
                jsonFormatter.f(devicesSet),
            )
            devicesByType[deviceType] = list
        }
    }

    private suspend fun compareAndReport() {
        // The flag is cleared before the delay, so checkTransition calls made during the wait do
        // not start a second comparison.
        scanPending = false
        // Compare the collected device lists once, three minutes after collecting starts
        delay(180_000L)
        val outputs = devicesByType[BluetoothFeature.AUDIO_OUTPUTS].orEmpty()
        val inputs = devicesByType[BluetoothFeature.AUDIO_INPUTS].orEmpty()
        val audioDevices = inputs + outputs
        val proxies = devicesByType[BluetoothFeature.PROFILES_PROXY].orEmpty()
        // Audio devices whose decoded type mentions BLE or BLUETOOTH become extra candidates next
        // to the proxy devices.
        val proxiesWithType = audioDevices.distinct().filter { it.decodedType.contains("BLE") || it.decodedType.contains("BLUETOOTH") }
        val traitResults = (proxies + proxiesWithType).map { listedDevice ->
            val audioDevicesMacMatch = listedDevice.macAddress != null && audioDevices.any { it.macAddress == listedDevice.macAddress }
            val audioDevicesNameMatch = audioDevices.any { it.productName == listedDevice.productName }
            val proxiesMacMatch = listedDevice.macAddress != null && proxies.any { it.macAddress == listedDevice.macAddress }
            val proxiesNameMatch = proxies.any { it.productName == listedDevice.productName }

            val audioStatus = when {
                // Before API P only name matches count, and a missing name gives UNAVAILABLE.
                // NOT_FOUND is only possible on API P and later.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (audioDevicesMacMatch || audioDevicesNameMatch) -> LookupResult.FOUND
                Build.VERSION.SDK_INT < Build.VERSION_CODES.P && audioDevicesNameMatch -> LookupResult.FOUND
                Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> LookupResult.UNAVAILABLE
                else -> LookupResult.NOT_FOUND
            }
            // Looks up by MAC when both devices have one, otherwise by product name.
            val audioDecodedType = proxiesWithType.firstOrNull { device ->
                if (device.macAddress != null && listedDevice.macAddress != null) {
                    device.macAddress == listedDevice.macAddress
                } else {
                    device.productName == listedDevice.productName
                }
            }?.decodedType

            val btpStatus = if (proxiesMacMatch || proxiesNameMatch) {
                LookupResult.FOUND
            } else {
                LookupResult.NOT_FOUND
            }
            val btpDecodedType = proxies.firstOrNull { device ->
                if (device.macAddress != null && listedDevice.macAddress != null) {
                    device.macAddress == listedDevice.macAddress
                } else {
                    device.productName == listedDevice.productName
                }
            }?.decodedType

            // Checks the cases in order. For example, a headset matched by MAC in both lists but
            // not by name gives MAC_ADDRESS, so matchedBy becomes "mac_address".
            val deviceIdType: DeviceIdentifierType? = when {
                (audioDevicesMacMatch && audioDevicesNameMatch) && (proxiesMacMatch && proxiesNameMatch) -> DeviceIdentifierType.MAC_ADDRESS_AND_NAME
                audioDevicesMacMatch && proxiesMacMatch -> DeviceIdentifierType.MAC_ADDRESS
                audioDevicesNameMatch && proxiesNameMatch -> DeviceIdentifierType.NAME
                audioStatus == LookupResult.UNAVAILABLE -> DeviceIdentifierType.UNAVAILABLE
                else -> null
            }

            ComparedDevice(
                macAddress = listedDevice.macAddress,
                productName = listedDevice.productName,
                btpStatus = btpStatus,
                btpDecodedType = btpDecodedType,
                audioStatus = audioStatus,
                audioDecodedType = audioDecodedType,
                matchedBy = deviceIdType?.name?.lowercase(),
            )
        }.distinctBy {
            // Devices found on both sides are merged by product name alone. Because proxy
            // candidates come first, the entry built from the proxy is the one kept. Other devices
            // stay separate by name plus MAC, or by a decoded type when the MAC is null.
            if (it.audioStatus == LookupResult.FOUND && it.btpStatus == LookupResult.FOUND) {
                it.productName
            } else {
                it.productName to (it.macAddress ?: it.audioDecodedType ?: it.btpDecodedType)
            }
        }

        analytics.createEvent(LsdkFeature.BLUETOOTH_DEVICES, "comparison", jsonFormatter.f(traitResults))
    }

    private suspend fun collectDevices() {
        // Collects outputs, then inputs, then proxy devices, and each list is checked for changes
        // right after it is read.
        val outputResults = DeviceInfoUtils.getAudioDevicesAsLsdkBluetoothDeviceList(audioManager, BluetoothFeature.AUDIO_OUTPUTS)
        updateDeviceList(outputResults, BluetoothFeature.AUDIO_OUTPUTS)
        val inputResults = DeviceInfoUtils.getAudioDevicesAsLsdkBluetoothDeviceList(audioManager, BluetoothFeature.AUDIO_INPUTS)
        updateDeviceList(inputResults, BluetoothFeature.AUDIO_INPUTS)
        // The proxies may still be null if the profile listeners have not assigned them yet.
        val proxiesResults = DeviceInfoUtils.getProxyProfilesAsLsdkBluetoothDeviceList(a2dpProxy, headsetProxy)
        updateDeviceList(proxiesResults, BluetoothFeature.PROFILES_PROXY)
    }

}
