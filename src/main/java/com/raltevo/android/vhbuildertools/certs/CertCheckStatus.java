/*
 * Carries the outcome of a certificate check back as a parcelable: whether the package was
 * allowed, its name, and two integer codes. The constructor does not store status and errorCode as
 * given. It maps each through an index helper and subtracts one, so fields 3 and 4 of the parcel
 * carry those mapped values.
 */
package com.raltevo.android.vhbuildertools.certs;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.android.vhbuildertools.animation.AnimationSpecs;
import com.raltevo.android.vhbuildertools.safeparcel.AbstractParcelable;
import com.raltevo.android.vhbuildertools.reading.ParcelReader;
import com.raltevo.android.vhbuildertools.support.ParcelWriter;

public final class CertCheckStatus extends AbstractParcelable {
    public static final Parcelable.Creator<CertCheckStatus> CREATOR = new MultiParcelCreator(3);
    public final boolean allowed;
    public final int errorCode;
    public final String packageName;
    public final int status;

    public CertCheckStatus(boolean allowed, String packageName, int status, int errorCode) {
        this.allowed = allowed;
        this.packageName = packageName;
        // The stored value is the helper's index minus one, so an index of 1 is stored and written
        // as 0.
        this.status = AnimationSpecs.statusToIndex(status) - 1;
        this.errorCode = ParcelReader.errorToIndex(errorCode) - 1;
    }

    @Override // com.raltevo.android.vhbuildertools.safeparcel.AbstractParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 4 follow the constructor's parameter order, and a reader relies on these
        // ids and types.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBoolean(parcel, 1, this.allowed);
        ParcelWriter.writeString(parcel, 2, this.packageName);
        ParcelWriter.writeInt(parcel, 3, this.status);
        ParcelWriter.writeInt(parcel, 4, this.errorCode);
        ParcelWriter.endObjectHeader(parcel, headerPosition);
    }
}
