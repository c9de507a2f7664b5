/*
 * Reacts to location-provider change broadcasts by reading whether the GPS provider is enabled and
 * storing that answer in the requirements state isGpsOn of the receiving MainActivity. If the
 * lookup fails, the error is logged and the flag is set to false.
 */
package com.raltevo.android.vhbuildertools.sensing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
import it.nornevel.tag.MainActivity

/**
 * Ricevitore broadcast per catturare i cambiamenti di stato della localizzazione del dispositivo.
 */
class GpsStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        // A null intent or any other action is ignored.
        if (action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            // The context must be a MainActivity. This cast sits outside the try block, so a
            // ClassCastException here is not caught below.
            val requirementsState =
                (context as MainActivity).requirementsManager.state
            try {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val locationPermissionsState =
                    requirementsState.isGpsOn
                locationPermissionsState.value = java.lang.Boolean.valueOf(isGpsEnabled)
            } catch (exception: Exception) {
                AppLogger.error("GpsHandler error: " + exception.message)
                // A failed check counts as GPS off.
                requirementsState.isGpsOn.value = false
            }
        }
    }
}
