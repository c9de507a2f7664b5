/*
 * Adapts platform LocationListener callbacks to the collector's LocationResultCallback. Single
 * updates and batches both reach the callback's a method as a one-element LocationResult, while
 * provider, status and flush callbacks are ignored. The collector's getLocationListener is read on
 * each delivery rather than cached.
 */
package com.raltevo.android.vhbuildertools.sync;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.gms.location.LocationResult;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LocationReceiver implements LocationListener {
    public final AnalyticsLogger collector;

    public LocationReceiver(AnalyticsLogger collector) {
        this.collector = collector;
    }

    @Override // android.location.LocationListener
    public final void onFlushComplete(int requestCode) {
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        LocationResultCallback locationResultCallback = this.collector.getLocationListener();
        // A one-element list is needed because LocationResult.create takes a list of locations.
        List<Location> listOf = CollectionsKt.listOf(location);
        if (listOf == null) {
            listOf = java.util.Collections.emptyList();
        }
        locationResultCallback.a(LocationResult.create(listOf));
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    // Forwards only the most recent location of the batch.
    @Override // android.location.LocationListener
    public final void onLocationChanged(List list) {
        Location location;
        // Scans once for the largest getTime(); the strict less-than keeps the earliest of equal
        // times, so times 5, 9, 9 select the element at index 1.
        Iterator it = list.iterator();
        // An empty batch leaves location null, and nothing is forwarded.
        if (!it.hasNext()) {
            location = null;
        } else {
            Object next = it.next();
            // A one-element batch skips the loop and forwards that element.
            if (it.hasNext()) {
                long time = ((Location) next).getTime();
                do {
                    Object next2 = it.next();
                    long time2 = ((Location) next2).getTime();
                    if (time < time2) {
                        next = next2;
                        time = time2;
                    }
                } while (it.hasNext());
            }
            location = (Location) next;
        }
        if (location != null) {
            LocationResultCallback locationResultCallback = this.collector.getLocationListener();
            List<Location> listOf = CollectionsKt.listOf(location);
            if (listOf == null) {
                listOf = java.util.Collections.emptyList();
            }
            locationResultCallback.a(LocationResult.create(listOf));
        }
    }
}
