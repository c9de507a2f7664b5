package com.raltevo.android.vhbuildertools.sync

import android.annotation.SuppressLint
import android.location.LocationManager
import android.os.Looper
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the collector's location updates: fused updates to its LocationResultCallback and GPS
 * updates to its LocationReceiver. Each registration failing is logged on its own, as onStop
 * removes them.
 */
internal class LocationStartLambda(private val collector: AnalyticsLogger) : suspend (CoroutineScope) -> Unit {
    @SuppressLint("MissingPermission")
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            collector.locationClient.requestLocationUpdates(
                collector.locationRequest,
                collector.locationListener,
                Looper.getMainLooper()
            )
        } catch (e: Exception) {
            CoroutineLauncher.reportException(e, collector.logger)
        }
        try {
            collector.locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                AnalyticsLogger.FASTEST_LOCATION_INTERVAL,
                0f,
                collector.gpsListener,
                Looper.getMainLooper()
            )
        } catch (e: Exception) {
            CoroutineLauncher.reportException(e, collector.logger)
        }
    }
}
