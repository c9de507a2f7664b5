/*
 * Hands on to play-services-cloud-messaging's CloudMessage constructor, which the served library marks non-null
 * where the release build's copy passes the intent it read, null included (Kotlin refuses that; Java does not).
 * stubs/com/raltevo/android/vhbuildertools/signin/ParcelConstructors.kt names it as signin/ParcelCreatorSwitch,
 * the release build's merged Parcelable.Creator, calls it.
 */
package com.google.android.gms.cloudmessaging;

import android.content.Intent;

public final class ParcelBridge {
    private ParcelBridge() {
    }

    public static CloudMessage cloudMessage(Intent intent) {
        return new CloudMessage(intent);
    }
}
