/*
 * Carries the inputs of a certificate check as a parcelable: a package name, four boolean flags
 * and a Context. The Context arrives as an IBinder and is unwrapped in the constructor, then
 * wrapped again in writeToParcel, so it travels as a binder. Fields are written under ids 1 to 6
 * in constructor parameter order.
 */
package com.raltevo.android.vhbuildertools.certs;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.android.vhbuildertools.safeparcel.AbstractParcelable;
import com.raltevo.android.vhbuildertools.wrapping.WrapperImpl;
import com.raltevo.android.vhbuildertools.support.ParcelWriter;

public final class CertCheckRequest extends AbstractParcelable {
    public static final Parcelable.Creator<CertCheckRequest> CREATOR = new MultiParcelCreator(2);
    public final boolean allowDebugCerts;
    public final boolean allowTestCerts;
    public final Context context;
    public final String packageName;
    public final boolean requireCertMatch;
    public final boolean requireSignature;

    public CertCheckRequest(String packageName, boolean allowDebugCerts, boolean allowTestCerts, IBinder contextBinder, boolean requireCertMatch, boolean requireSignature) {
        this.packageName = packageName;
        this.allowDebugCerts = allowDebugCerts;
        this.allowTestCerts = allowTestCerts;
        // The binder is turned into a wrapper interface and then unwrapped, and the cast throws
        // ClassCastException if the wrapped object is not a Context.
        this.context = (Context) WrapperImpl.unwrap(WrapperImpl.asInterface(contextBinder));
        this.requireCertMatch = requireCertMatch;
        this.requireSignature = requireSignature;
    }

    @Override // com.raltevo.android.vhbuildertools.safeparcel.AbstractParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Any reader decodes by these ids and types, so changing an id or a field type breaks it;
        // endObjectHeader must receive the position returned here to close the object.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.packageName);
        ParcelWriter.writeBoolean(parcel, 2, this.allowDebugCerts);
        ParcelWriter.writeBoolean(parcel, 3, this.allowTestCerts);
        // A new WrapperImpl is built around the stored Context, which reverses the unwrapping done
        // in the constructor.
        ParcelWriter.writeWrapper(parcel, 4, new WrapperImpl(this.context));
        ParcelWriter.writeBoolean(parcel, 5, this.requireCertMatch);
        ParcelWriter.writeBoolean(parcel, 6, this.requireSignature);
        ParcelWriter.endObjectHeader(parcel, headerPosition);
    }
}
