/*
 * Groups bonded Bluetooth and audio device lists with two adapter flags, of which only
 * bluetoothEnabled may be null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.hybrid

data class HybridSettingsAvailableDevices(
    val bluetoothBondedDevices: List<HybridBluetoothDeviceInfo>,
    val audioDevices: List<HybridAudioDeviceInfo>,
    val adapterOk: Boolean,
    val bluetoothEnabled: Boolean?
)
