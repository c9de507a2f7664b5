/*
 * Play services' binder proxy base (obfuscated `zz*` in the served jars, so no public name to hand on
 * to): a small stand-in with the two calls config2/BundleReceiverProxy makes: a parcel carrying the
 * interface token, and a call to the remote side that rethrows the exception it reports. The release
 * build's third constructor argument (a merged class's kind) chooses nothing here.
 */
package com.raltevo.android.vhbuildertools.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseBinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseBinderProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data (recycled afterwards) as call code and waits for the reply. The release build's
     * callers declare no RemoteException, so a failed call comes back unchecked.
     */
    protected final void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
