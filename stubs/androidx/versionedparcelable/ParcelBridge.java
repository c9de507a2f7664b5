/*
 * Hands on to versionedparcelable's ParcelImpl constructor from a Parcel, which the served library keeps
 * protected. Reached only from the library's own package, so this bridge lives there;
 * stubs/com/raltevo/android/vhbuildertools/signin/ParcelConstructors.kt names it as signin/ParcelCreatorSwitch,
 * the release build's merged Parcelable.Creator, calls it.
 */
package androidx.versionedparcelable;

import android.os.Parcel;

public final class ParcelBridge {
    private ParcelBridge() {
    }

    public static ParcelImpl parcelImpl(Parcel parcel) {
        return new ParcelImpl(parcel);
    }
}
