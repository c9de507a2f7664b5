/*
 * Looks up and requests Bluetooth bonding for devices identified by MAC address. Both lookups walk
 * the default adapter's bonded-device set and match on exact string equality of the address.
 */
package it.oblaza.dgtagframework.helpers

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import it.oblaza.dgtagframework.helpers.debug.Log

@SuppressLint("MissingPermission")
fun requestDeviceBonding(bleDevice: BluetoothDevice) {
    // Only starts bonding, which completes asynchronously, so isBonded can still return false
    // right after this call.
    bleDevice.createBond()
}

@SuppressLint("MissingPermission")
fun getBleDeviceFromMacAddress(macAddress: String): BluetoothDevice? {
    val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    for (it in bluetoothAdapter.bondedDevices) {
        Log.i("getBleDeviceFromMacAddress", "Bonded device: $it")
        if (macAddress == it.address) {
            return it
        }
    }
    // Null means no bonded device matched; nearby devices that are not bonded are never returned.
    return null
}

@SuppressLint("MissingPermission")
fun isBonded(macAddress: String): Boolean {
    val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    for (it in bluetoothAdapter.bondedDevices) {
        if (macAddress == it.address) {
            Log.i("isBonded", "Bonded device: $it")
            return true
        }
    }
    Log.i("isBonded", "Device not bonded: $macAddress")
    return false
}
