/*
 * Records a LOCATION_PROVIDERS event named location_providers_insufficient, with the JSON of
 * locationManager.getProviders(true) as its payload. Any exception from the lookup, serialization
 * or insertion is wrapped with the logger's name and logged, not rethrown.
 */
package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.LsdkFeature

internal class LocationProvidersCheck(private val monitor: AnalyticsLogger) {

    suspend fun run() {
        try {
            monitor.eventTracker.createEvent(
                LsdkFeature.LOCATION_PROVIDERS,
                "location_providers_insufficient",
                monitor.serializer.toJson(monitor.locationManager.getProviders(true))
            )
        } catch (e: Exception) {
            monitor.logger.error(
                IllegalStateException(
                    "${monitor.loggableName} location availability (onFailure) event insertion failure",
                    e
                )
            )
        }
    }
}
