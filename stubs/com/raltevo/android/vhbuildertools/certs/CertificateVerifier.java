/*
 * Stands in for Play services' certificate verifier under the release build's name certs.CertificateVerifier
 * (in no file; the served basement's verifier is package-private and obfuscated, and holds its certificates
 * as its own types, not the copy's certs.SignatureCertificate): its Google release and debug certificates,
 * which certs/KnownCertificates lists, as raw certificates over the served ones' bytes
 * (stubs/com/google/android/gms/common/CertificateBridge.java).
 */
package com.raltevo.android.vhbuildertools.certs;

import com.google.android.gms.common.CertificateBridge;

public final class CertificateVerifier {
    public static final SignatureCertificate GOOGLE_RELEASE = new RawCertificate(CertificateBridge.googleRelease());
    public static final SignatureCertificate GOOGLE_DEBUG = new RawCertificate(CertificateBridge.googleDebug());

    private CertificateVerifier() {
    }
}
