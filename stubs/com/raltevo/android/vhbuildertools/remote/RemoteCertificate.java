/*
 * Play services basement's certificate-data binder interface and its stub (obfuscated `zz*` in the
 * served play-services-basement, so no public name to hand on to): plain stand-ins with the two calls
 * certs.SignatureCertificate answers and compares, the certificate's hash and its wrapped bytes.
 */
package com.raltevo.android.vhbuildertools.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteCertificate extends IInterface {
    int getCertHash() throws RemoteException;

    IObjectWrapper getWrapper() throws RemoteException;
}
