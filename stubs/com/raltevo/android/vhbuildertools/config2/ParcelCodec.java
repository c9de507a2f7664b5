/*
 * Play services' parcel helper for binder calls (obfuscated in the served jars): a small stand-in
 * writing a parcelable after a presence flag, as a binder call's arguments are written.
 */
package com.raltevo.android.vhbuildertools.config2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {
    private ParcelCodec() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
