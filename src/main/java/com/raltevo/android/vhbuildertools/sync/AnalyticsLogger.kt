package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import android.location.LocationManager
import android.os.BatteryManager

import com.google.android.gms.location.LocationRequest

import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLocation
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.api.models.ManagerLifecycle

import java.util.Date

import com.raltevo.android.vhbuildertools.actions.SettingsFailureHandler
import com.raltevo.android.vhbuildertools.adapters.FailureListenerAdapter
import com.raltevo.android.vhbuildertools.callbacks.SettingsSuccessListener
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.c9.*
import com.raltevo.android.vhbuildertools.da.*
import com.raltevo.android.vhbuildertools.x9.*
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

/**
 * Manages the collection of location-related data from Google Fused Location Provider
 * and GPS Location Provider.
 *
 * This class is responsible for handling the lifecycle of location updates, processing
 * location data, and managing permissions related to location services.
 */
class AnalyticsLogger(
    logger: SdkLogger,
    context: Context,
    eventTracker: LsdkDataRepository,
    val serializer: JsonSerializer,
    val coroutineScope: com.raltevo.android.vhbuildertools.ln.i0,
    val stillTimeoutChecker: StillTimeoutChecker,
    val stateHandler: TripBatteryGuard,
    val locationClient: com.raltevo.android.vhbuildertools.x9.g,
    val batteryManager: BatteryManager,
    val sessionStore: CrashEnrichmentManager,
    val crashRecorder: CrashEventManager,
    val locationProviders: LocationProvidersReceiver,
    val locationManager: LocationManager
) : BaseLsdkManager(context, eventTracker, logger) {

    /**
     * Location collection is registered under the LOCATION feature.
     */
    override val feature: LsdkFeature = LsdkFeature.LOCATION

    /**
     * This manager follows the TRIP lifecycle rather than running at all times.
     */
    override val lifecycle: ManagerLifecycle = ManagerLifecycle.TRIP

    /**
     * Fine and coarse location permissions are declared together as this manager's requirements.
     */
    override val requiredPermissions: Set<PermissionRequirement> = setOf(
        PermissionRequirement(permission = "android.permission.ACCESS_FINE_LOCATION"),
        PermissionRequirement(permission = "android.permission.ACCESS_COARSE_LOCATION")
    )

    var lastEvent: LsdkEvent? = null

    /**
     * The primary location request configuration using high accuracy.
     */
    val locationRequest: LocationRequest = com.raltevo.android.vhbuildertools.x9.i(100, FASTEST_LOCATION_INTERVAL)
        .apply { c = -1L }
        .a()

    /**
     * Settings used when checking the location settings.
     */
    val settingsRequest = com.raltevo.android.vhbuildertools.x9.k().apply { a.add(locationRequest) }

    /**
     * Callback for location updates from the Fused Location Provider.
     */
    val locationListener = LocationResultCallback(this)

    /**
     * Listener for GPS-specific location updates.
     */
    val gpsListener = LocationReceiver(this)

    /**
     * Checks the location settings and starts location data collection.
     */
    override suspend fun onStart() {
        // Any exception while building or issuing the settings check is logged as a collection
        // failure instead of being thrown, so start() returns normally.
        try {
            val settingsClient: com.raltevo.android.vhbuildertools.c9.f =
                com.raltevo.android.vhbuildertools.u9.h(context)
            val checkRequest = com.raltevo.android.vhbuildertools.x9.l(settingsRequest.a, false, settingsRequest.b)
            val apiCall = com.raltevo.android.vhbuildertools.d9.t()
            apiCall.d = com.raltevo.android.vhbuildertools.u9.g(checkRequest, 0)
            apiCall.c = 2426
            val locationRequestResult: com.raltevo.android.vhbuildertools.da.q = settingsClient.c(0, apiCall.a())
            // Collection is launched on coroutineScope right after the settings check is issued,
            // without waiting for its result. The success and failure listeners are attached
            // afterwards on mainThreadExecutor.
            CoroutineLauncher.launch(coroutineScope, block = LocationStartLambda(this))
            val successListener = SettingsSuccessListener(this, 19)
            val mainThreadExecutor = com.raltevo.android.vhbuildertools.da.l.a
            locationRequestResult.b(mainThreadExecutor, successListener)
            val failureHandler = SettingsFailureHandler(this, 23)
            locationRequestResult.a(mainThreadExecutor, FailureListenerAdapter(3, failureHandler))
        } catch (e: Exception) {
            logger.error(IllegalStateException("$loggableName location providers collection failure", e))
        }
    }

    /**
     * Stops all location updates and removes location listeners.
     */
    override suspend fun onStop() {
        // The two removals sit in separate try blocks, so a failure removing the fused listener
        // still lets the GPS listener be removed.
        try {
            val client: com.raltevo.android.vhbuildertools.c9.f =
                locationClient as com.raltevo.android.vhbuildertools.u9.e
            val listenerType = com.raltevo.android.vhbuildertools.x9.h::class.java.simpleName
            com.raltevo.android.vhbuildertools.yb.g.w("Listener type must not be empty", listenerType)
            client.b(com.raltevo.android.vhbuildertools.d9.l(locationListener, listenerType), 2418)
                .c(Runnable::run, com.raltevo.android.vhbuildertools.k8.h.J)
        } catch (e: Exception) {
            CoroutineLauncher.reportException(e, logger)
        }
        try {
            locationManager.removeUpdates(gpsListener)
        } catch (e: Exception) {
            CoroutineLauncher.reportException(e, logger)
        }
    }

    /**
     * Processes incoming location data from the system.
     *
     * @param location The location data received from the system
     */
    suspend fun onLocation(location: LsdkLocation?) {
        // Still and moving tracking runs only when TRIP_TIMEOUT is enabled and the detection mode
        // is TRANSITION.
        if (TripDetectionSettings.enabledFeatures().contains(LsdkFeature.TRIP_TIMEOUT) && TripDetectionSettings.detectionMode() == LsdkTripDetectionMode.TRANSITION) {
            if (TripDetectionSettings.detectionMode() == LsdkTripDetectionMode.TRANSITION) {
                // A null location gives a speed of 0, so it is treated as still.
                val speed = location?.speed ?: 0.0f
                // Below 2 m/s the device counts as still
                if (speed < 2.0f) {
                    stillTimeoutChecker.checkStillTimeout()
                } else {
                    // A speed of 2 m/s or more, e.g. exactly 2.0f, counts as movement and sets
                    // lastStillTimeMillis to the current epoch milliseconds.
                    stillTimeoutChecker.lastStillTimeMillis = Date().time
                }
            }
        }

        // The battery check runs for every location, whatever the trip settings are. A null
        // location passes a null battery value.
        if (!stateHandler.checkBatteryStop(null, location?.battery)) {
            return
        }
        // tripSession is optional, and nothing runs when it is null.
        stateHandler.tripSession?.invoke()
    }

    companion object {

        /**
         * The interval for location updates in milliseconds.
         */
        const val FASTEST_LOCATION_INTERVAL: Long = 1000L
    }
}
