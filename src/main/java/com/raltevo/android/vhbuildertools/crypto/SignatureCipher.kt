/*
 * Derives a 16-byte AES key from the app's own signing certificate at construction, then turns
 * strings into Base64 AES-GCM ciphertext and back with it. Both methods build the cipher with the
 * same parameters, so only text produced by encrypt under the same signing key will decrypt. If
 * the constructor found no signature, reading keySignature throws inside each method's try block,
 * and the method returns an empty string.
 */
package com.raltevo.android.vhbuildertools.crypto

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import com.raltevo.android.vhbuildertools.uniprovider.Range
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class SignatureCipher(context: Context) {

    /**
     * Set once in init to the first derived 16-byte digest, and left uninitialized if no signature
     * could be read.
     */
    lateinit var keySignature: ByteArray

    init {
        val signatureBundles = try {
            val sha1 = MessageDigest.getInstance("SHA")
            val signatures: List<Signature> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo!!
                // With several signers apkContentsSigners is used, otherwise
                // signingCertificateHistory; either way only the first entry of the list becomes
                // the key.
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners.toList()
                } else {
                    signingInfo.signingCertificateHistory.toList()
                }
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNATURES
                ).signatures?.toList().orEmpty()
            }
            signatures.map { sig ->
                sha1.reset()
                sha1.update(sig.toByteArray())
                // "SHA" selects SHA-1, whose 20-byte digest is cut to its first 16 bytes to give
                // an AES-128 key. reset() lets the one digest instance be reused for each
                // signature.
                sha1.digest().copyOf(16)
            }
        } catch (e: Exception) {
            // Any failure here, including a null signingInfo hitting !!, leaves no key instead of
            // making the constructor throw.
            emptyList()
        }

        if (signatureBundles.isNotEmpty()) {
            keySignature = signatureBundles.first()
        }
    }

    /**
     * @param payload base64 input payload
     * @return decrypted string or empty string on error
     */
    fun decrypt(payload: String): String {
        if (payload.isEmpty()) {
            return ""
        }

        try {
            if (keySignature.isNotEmpty() && keySignature.size == 16) {
                val decodedData = Base64.decode(payload, Base64.NO_WRAP)

                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val nonce = ByteArray(12)
                val spec = GCMParameterSpec(128, nonce)

                val key = SecretKeySpec(keySignature, "AES")
                cipher.init(Cipher.DECRYPT_MODE, key, spec)

                // doFinal checks the 128-bit tag. A wrong key, altered data or malformed Base64
                // throws, and the catch returns an empty string.
                return String(cipher.doFinal(decodedData), Charset.forName("UTF-8"))
            }
        } catch (e: Exception) {
            return ""
        }

        return ""
    }

    /**
     * Encrypts a string using AES-GCM
     * @param payload raw string data
     * @return base64 encrypted string or empty string on error
     */
    fun encrypt(payload: String): String {
        try {
            // Empty input returns an empty string before keySignature is read, so an empty string
            // round-trips through decrypt unchanged.
            if (payload.isNotEmpty() && keySignature.isNotEmpty() && keySignature.size == 16) {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val nonce = ByteArray(12) // Matches our decrypt function's nonce size
                val spec = GCMParameterSpec(128, nonce)
                val key = SecretKeySpec(keySignature, "AES")

                cipher.init(Cipher.ENCRYPT_MODE, key, spec)
                val encryptedBytes = cipher.doFinal(payload.toByteArray(Charsets.UTF_8))

                // The output is the ciphertext followed by a 16-byte tag. For example, "hi" gives
                // 2 + 16 = 18 bytes, which encode to 24 Base64 characters without line breaks.
                return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            return ""
        }
        return ""
    }

    companion object {
        val DEFAULT_OPTIONS = Range(2, 0)
    }
}
