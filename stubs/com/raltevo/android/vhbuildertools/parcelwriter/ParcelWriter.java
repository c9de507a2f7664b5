/*
 * Play services' SafeParcelWriter under the release build's shrunk name parcelwriter.ParcelWriter,
 * as signin/ParcelCreatorSwitch writes a GetServiceRequest with it: the object header (its callers
 * pass the header's id, 20293, the one SafeParcelWriter writes), the fields, written even when null
 * is absent from them the way SafeParcelWriter does without writeNull, and the header's closing length.
 */
package com.raltevo.android.vhbuildertools.parcelwriter;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static int beginObjectHeader(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeInt(Parcel parcel, int field, int value) {
        SafeParcelWriter.writeInt(parcel, field, value);
    }

    public static void writeBoolean(Parcel parcel, int field, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, field, value);
    }

    public static void writeString(Parcel parcel, int field, String value) {
        SafeParcelWriter.writeString(parcel, field, value, false);
    }

    public static void writeIBinder(Parcel parcel, int field, IBinder value) {
        SafeParcelWriter.writeIBinder(parcel, field, value, false);
    }

    public static void writeBundle(Parcel parcel, int field, Bundle value) {
        SafeParcelWriter.writeBundle(parcel, field, value, false);
    }

    public static void writeParcelable(Parcel parcel, int field, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, field, value, flags, false);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int field, T[] value, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, field, value, flags, false);
    }
}
