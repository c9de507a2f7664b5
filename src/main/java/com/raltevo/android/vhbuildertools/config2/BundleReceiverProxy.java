/*
 * Client-side binder proxy that hands a Bundle to a remote BundleReceiver by writing it into a
 * parcel and sending it as a transaction.
 */
package com.raltevo.android.vhbuildertools.config2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import com.raltevo.android.vhbuildertools.binder.BaseBinderProxy;

public final class BundleReceiverProxy extends BaseBinderProxy implements BundleReceiver {
    public BundleReceiverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 4);
    }

    @Override // com.raltevo.android.vhbuildertools.config2.BundleReceiver
    public final void onBundleReceived(Bundle bundle) {
        Parcel parcel = obtainParcel();
        ParcelCodec.writeParcelable(parcel, bundle);
        // Transaction code 1 is the only code this proxy sends.
        transact(parcel, 1);
    }
}
