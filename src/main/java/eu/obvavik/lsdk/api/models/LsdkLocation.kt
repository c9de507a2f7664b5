/*
 * Turns an Android Location fix into a plain data snapshot with a battery reading added. Optional
 * fields built by from are null when the fix lacks that value or the running API level cannot
 * report it, rather than holding a platform default.
 */
package eu.obvavik.lsdk.api.models

import android.location.Location
import android.os.Build.VERSION.SDK_INT

/**
 * Snapshot of a location fix together with the battery level.
 */
data class LsdkLocation(
    val provider: String?,
    val lat: Double?,
    val lon: Double?,
    val accuracy: Float?,
    val time: Long?,
    val elapsedRealtimeNanos: Long?,
    val elapsedRealtimeUncertaintyNanos: Double?,
    val altitude: Double?,
    val speed: Float?,
    val bearing: Float?,
    val verticalAccuracy: Float?,
    val speedAccuracy: Float?,
    val bearingAccuracy: Float?,

    val isFromMockProvider: Boolean?,
    val battery: Int? = null
) { companion object {
    /**
     * Checks each optional getter with its has-method first, since Location returns zero for
     * absent values. The uncertainty needs API 29 and the three accuracies need API 26, while
     * isMock replaces isFromMockProvider from API 31.
     */
    fun from(loc: Location, battery: Int) = LsdkLocation(
        provider = loc.provider, lat = loc.latitude, lon = loc.longitude, accuracy = if (loc.hasAccuracy()) loc.accuracy else null,
        time = loc.time, elapsedRealtimeNanos = loc.elapsedRealtimeNanos,
        elapsedRealtimeUncertaintyNanos = if (SDK_INT >= 29 && loc.hasElapsedRealtimeUncertaintyNanos()) loc.elapsedRealtimeUncertaintyNanos else null,
        altitude = if (loc.hasAltitude()) loc.altitude else null, speed = if (loc.hasSpeed()) loc.speed else null, bearing = if (loc.hasBearing()) loc.bearing else null,
        verticalAccuracy = if (SDK_INT >= 26 && loc.hasVerticalAccuracy()) loc.verticalAccuracyMeters else null,
        speedAccuracy = if (SDK_INT >= 26 && loc.hasSpeedAccuracy()) loc.speedAccuracyMetersPerSecond else null,
        bearingAccuracy = if (SDK_INT >= 26 && loc.hasBearingAccuracy()) loc.bearingAccuracyDegrees else null,
        isFromMockProvider = if (SDK_INT >= 31) loc.isMock else loc.isFromMockProvider,
        battery = battery
    ) }
}
