/*
 * A certificate backed by a full byte array. The base class hashes only the first 25 bytes, while
 * getCertBytes returns the whole array.
 */
package com.raltevo.android.vhbuildertools.certs;

import java.util.Arrays;

public class RawCertificate extends SignatureCertificate {
    public final byte[] certBytes;

    public RawCertificate(byte[] certBytes) {
        // copyOfRange pads with zeros when the array is shorter than 25, so short input still
        // passes the base length check. The full array is stored without copying.
        super(Arrays.copyOfRange(certBytes, 0, 25));
        this.certBytes = certBytes;
    }

    @Override // com.raltevo.android.vhbuildertools.certs.SignatureCertificate
    public final byte[] getCertBytes() {
        return this.certBytes;
    }
}
