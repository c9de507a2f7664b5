/*
 * Hands on to the field-by-field constructors of play-services-basement's Scope and Status (the served Status keeps no version code: field 1000 is read and dropped),
 * which the served library keeps package-private (or marks non-null where the release build's copy
 * passes what it read, null included). Reached only from the library's own package, so this bridge
 * lives there; stubs/com/raltevo/android/vhbuildertools/signin/ParcelConstructors.kt names its
 * members as signin/ParcelCreatorSwitch, the release build's merged Parcelable.Creator, calls them.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;

public final class ParcelBridge {
    private ParcelBridge() {
    }

    public static Scope scope(int version, String scopeUri) {
        return new Scope(version, scopeUri);
    }

    public static Status status(int versionCode, int statusCode, String message, PendingIntent pendingIntent,
            ConnectionResult connectionResult) {
        return new Status(statusCode, message, pendingIntent, connectionResult);
    }
}
