/*
 * Records location-provider state as events under the LOCATION_PROVIDERS feature, each carrying
 * the JSON list of currently enabled providers. start() writes "location_providers_on_start"
 * followed by either "location_enabled" or "location_disabled", and then registers for
 * provider-change broadcasts. Each broadcast launches a LocationProvidersLambda, given this
 * receiver, in a coroutine on scope. stop() only unregisters.
 */
package com.raltevo.android.vhbuildertools.sync

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.utils.loggableClassName
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.extensions.registerReceiverCompat

class LocationProvidersReceiver(
    private val context: Context,
    private val serializer: JsonSerializer,
    private val eventSender: LsdkDataRepository,
    val errorLogger: SdkLogger,
    private val scope: i0
) : BroadcastReceiver(),
    TripManager {

    init {
        loggableClassName
    }

    override val feature: LsdkFeature = LsdkFeature.LOCATION_PROVIDERS
    override val lifecycle: ManagerLifecycle = ManagerLifecycle.LSDK
    override val requiredPermissions: Set<String> = emptySet()
    override val optionalPermissions: Set<String> = emptySet()

    private val filter = IntentFilter("android.location.PROVIDERS_CHANGED")
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The intent is ignored and the state is re-read each time, so every broadcast records the
     * current providers and whether location is enabled.
     */
    override fun onReceive(contxt: Context?, intent: Intent?) {
        // The intent is not inspected, and the work runs in a coroutine so onReceive returns at
        // once.
        CoroutineLauncher.launch(
            scope = scope, block = {
                LocationProvidersLambda(this@LocationProvidersReceiver).run()
            }
        )
    }

    // Reports whether location is enabled, falling back to the GPS provider state before API 28.
    @SuppressLint("MissingPermission")
    suspend fun checkLocationEnabled() {
        try {
            // isLocationEnabled needs API 28. On older devices, "enabled" means only that the GPS
            // provider is on.
            val isLocationEnabled = if (Build.VERSION.SDK_INT >= 28) {
                locationManager.isLocationEnabled
            } else {
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }

            // For example, with location switched off this stores "location_disabled" with
            // whatever providers are still enabled, which may be an empty list.
            val message = if (isLocationEnabled) {
                TAG_LOCATION_ENABLED
            } else {
                TAG_LOCATION_DISABLED
            }

            // The payload is the same enabled-provider list that requestProvidersState writes, so
            // start() stores that list twice under different event names.
            eventSender.createEvent(
                feature, message, serializer
                    .toJson(locationManager.getProviders(true))
            )
        } catch (exception: Exception) {
            // Errors are logged and not rethrown, so callers continue.
            CoroutineLauncher.logException(exception, errorLogger)
        }
    }

    /**
     * Only the second step is guarded. An exception from this first createEvent leaves the method,
     * which in start() means registration is skipped.
     */
    suspend fun requestProvidersState(event: String) {
        eventSender.createEvent(
            feature, event, serializer
                .toJson(locationManager.getProviders(true))
        )
        checkLocationEnabled()
    }

    override suspend fun start() {
        requestProvidersState(EVENT_ON_START_TAG)
        try {
            // Registration follows the initial events, so broadcast events come after the start
            // snapshot.
            registerReceiverCompat(context, this, filter)
        } catch (e: Exception) {
            errorLogger.error(e)
        }
    }

    override suspend fun stop() {
        try {
            // This throws if the receiver was never registered, and the exception is logged.
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            errorLogger.error(e)
        }
    }

    companion object {
        /**
         * These strings are the event names stored by this receiver.
         */
        private const val EVENT_ON_START_TAG = "location_providers_on_start"
        private const val TAG_LOCATION_ENABLED = "location_enabled"
        private const val TAG_LOCATION_DISABLED = "location_disabled"
    }
}
