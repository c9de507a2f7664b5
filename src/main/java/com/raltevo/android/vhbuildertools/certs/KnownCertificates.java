/*
 * Holds a fixed array of the two SignatureCertificate constants defined in CertificateVerifier.
 */
package com.raltevo.android.vhbuildertools.certs;

public abstract class KnownCertificates {
    public static final SignatureCertificate[] knownCertificates = {CertificateVerifier.GOOGLE_RELEASE, CertificateVerifier.GOOGLE_DEBUG};
}
