/*
 * A RawCertificate that also keeps a caller-supplied int, separate from the base class's cached
 * hash.
 */
package com.raltevo.android.vhbuildertools.certs;

public final class HashedCertificate extends RawCertificate {

    public final int hashValue;

    public HashedCertificate(byte[] bytes, int hashValue) {
        super(bytes);
        this.hashValue = hashValue;
    }
}
