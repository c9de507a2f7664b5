/*
 * Wraps a single Bundle so it can be written to a Parcel: writeToParcel opens a header, writes the
 * bundle as field 1 and closes the header, while CREATOR rebuilds instances through a shared
 * MultiParcelCreator.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.android.vhbuildertools.common.ParcelWriter;
import com.raltevo.android.vhbuildertools.certs.MultiParcelCreator;
import com.raltevo.android.vhbuildertools.safeparcel.AbstractParcelable;

public final class BundleWrapper extends AbstractParcelable {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new MultiParcelCreator(23);
    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.bundle);
        // The position returned by beginHeader is passed back here, so every write between the two
        // calls belongs to this object's block.
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
