/*
 * Turns the last location in a LocationResult into an LsdkLocation tagged with the current battery
 * percentage. It then wraps that location and the collector in a LocationRecordingLambda and
 * passes the lambda to J0 along with the collector's coroutine scope.
 */
package com.raltevo.android.vhbuildertools.sync;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import eu.obvavik.lsdk.api.models.LsdkLocation;
import eu.obvavik.lsdk.utils.DeviceInfoUtils;

public final class LocationResultCallback extends com.raltevo.android.vhbuildertools.x9.h {
    public final AnalyticsLogger collector;

    public LocationResultCallback(AnalyticsLogger collector) {
        this.collector = collector;
    }

    @Override
    public final void a(LocationResult locationResult) {
        LsdkLocation lsdkLocation;
        AnalyticsLogger collector = this.collector;
        try {
            Location lastLocation = locationResult.getLastLocation();
            // A result with no last location is dropped without logging.
            if (lastLocation == null) {
                return;
            }
            collector.getClass();
            try {
                int batteryPercentage = DeviceInfoUtils.INSTANCE.getBatteryPercentage(collector.getContext());
                lsdkLocation = LsdkLocation.Companion.from(lastLocation, batteryPercentage);
            } catch (Exception ignored) {
                lsdkLocation = null;
            }
            com.raltevo.android.vhbuildertools.e6.f.J0(collector.getCoroutineScope(), null, null, new LocationRecordingLambda(collector, lsdkLocation), 3);
        } catch (Exception e) {
            com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher.INSTANCE.logException(e, collector.getLogger(), null);
        }
    }
}
