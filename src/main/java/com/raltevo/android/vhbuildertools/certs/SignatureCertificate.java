/*
 * Base for certificates identified by a hash of a 25-byte prefix, with subclasses supplying the
 * full bytes through getCertBytes. hashCode and getCertHash both return that cached hash. equals
 * accepts any RemoteCertificate: it first compares hashes, then unwraps the other side's bytes
 * from its IObjectWrapper and compares them byte for byte. getWrapper wraps this certificate's
 * bytes in the same way, so instances can be compared across the remote interface.
 */
package com.raltevo.android.vhbuildertools.certs;

import android.os.RemoteException;
import android.util.Log;

import com.raltevo.android.vhbuildertools.remote.CertificateStub;
import com.raltevo.android.vhbuildertools.remote.RemoteCertificate;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class SignatureCertificate extends CertificateStub {
    public final int cachedHash;

    public SignatureCertificate(byte[] bytes) {
        // checkArgument throws IllegalArgumentException unless exactly 25 bytes are given, and the
        // hash is computed over those bytes only.
        Preconditions.checkArgument(bytes.length == 25);
        this.cachedHash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 is a charset every Java platform must support, so the AssertionError path is not
     * expected. Each char maps to one byte.
     */
    public static byte[] toLatin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Only RemoteCertificate instances can compare equal, so a plain object holding the same
        // bytes does not.
        if (obj == null || !(obj instanceof RemoteCertificate)) {
            return false;
        }
        try {
            RemoteCertificate remoteCertificate = (RemoteCertificate) obj;
            // The cheap hash comparison comes first and avoids a remote unwrap when hashes differ.
            // Equal hashes still require identical bytes.
            if (remoteCertificate.getCertHash() != this.cachedHash) {
                return false;
            }
            IObjectWrapper wrapper = remoteCertificate.getWrapper();
            if (wrapper == null) {
                return false;
            }
            byte[] otherBytes = (byte[]) ObjectWrapper.unwrap(wrapper);
            return Arrays.equals(getCertBytes(), otherBytes);
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    @Override // com.raltevo.android.vhbuildertools.remote.CertificateStub
    public final IObjectWrapper getWrapper() {
        byte[] certBytes = getCertBytes();
        return ObjectWrapper.wrap(certBytes);
    }

    public abstract byte[] getCertBytes();

    @Override // java.lang.Object
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override // com.raltevo.android.vhbuildertools.remote.CertificateStub
    public final int getCertHash() {
        return this.cachedHash;
    }
}
