package it.oblaza.dgtagframework.helpers

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.raltevo.android.vhbuildertools.l3.f

/**
 * Check if the necessary permissions for location access have been granted.
 *
 * @param context The application context.
 * @return True if location permissions have been granted, otherwise false.
 */
fun areLocationPermissionsGranted(context: Context): Boolean {
    return (f.a(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED)
}

/**
 * Check if the necessary permissions for Bluetooth scanning have been granted.
 *
 * @param context The application context.
 * @return True if scan permissions have been granted, otherwise false.
 */
fun areScanPermissionsGranted(context: Context): Boolean{
    return (f.a(
        context,
        Manifest.permission.BLUETOOTH_SCAN
    ) == PackageManager.PERMISSION_GRANTED
            )
}

/**
 * Checks if the necessary Bluetooth permissions have been granted.
 *
 * @param context The application context.
 * @return True if the connection permissions have been granted, otherwise false.
 */
fun areConnectionPermissionsGranted(context: Context):Boolean{
    // Both CONNECT and SCAN must be granted; either one missing gives false.
    return (f.a(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED &&

            f.a(
                context,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED)


}

/**
 * Check if GPS is turned on.
 *
 * @param context The application context.
 * @return True if GPS is turned on, otherwise false.
 */
fun isGpsOn(context: Context):Boolean{
    val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider counts; network location on its own still reports off.
    return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
}


/**
 * Check if Bluetooth is turned on.
 *
 * @return True if Bluetooth is turned on, otherwise false.
 */
fun isBluetoothEnabled():Boolean{
    // Stored in a non-null type, so this throws on devices with no Bluetooth adapter.
    val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    return bluetoothAdapter.isEnabled
}
