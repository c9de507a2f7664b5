/* The binder stub side of remote/RemoteCertificate.java (Play services basement, obfuscated in the served jar): a plain stand-in. */
package com.raltevo.android.vhbuildertools.remote;

import android.os.Binder;
import android.os.IBinder;

public abstract class CertificateStub extends Binder implements RemoteCertificate {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
