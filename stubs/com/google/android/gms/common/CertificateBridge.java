/*
 * Hands on the bytes of play-services-basement's Google release and debug signing certificates, which the
 * served library keeps package-private in its (obfuscated) certificate holder, the two it lists as its
 * known certificates, release first. Reached only from the library's own package, so this bridge lives
 * there; stubs/com/raltevo/android/vhbuildertools/certs/CertificateVerifier.java builds the release
 * build's copies of them from it.
 */
package com.google.android.gms.common;

public final class CertificateBridge {
    private CertificateBridge() {
    }

    public static byte[] googleRelease() {
        return zzn.zzc.zzf();
    }

    public static byte[] googleDebug() {
        return zzn.zzd.zzf();
    }
}
