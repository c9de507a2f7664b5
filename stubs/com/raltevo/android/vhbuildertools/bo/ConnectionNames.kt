/*
 * OkHttp's connection pieces (served okhttp 4.12.0) under the shrunk names callbacks.ActionLambda uses:
 * RequestSource is a Handshake (`list()` its peer certificates), RequestHolder an Address. SslContext
 * stands in for CertificatePinner, whose certificate chain cleaner the served class keeps internal; `clean`
 * is the served cleaner's clean with the host first, as the copy calls it.
 */
package com.raltevo.android.vhbuildertools.bo

import java.security.cert.Certificate
import okhttp3.Handshake
import okhttp3.internal.tls.CertificateChainCleaner

typealias RequestSource = Handshake
fun Handshake.list(): List<Certificate> = peerCertificates

class SslContext(val cleaner: CertificateChainCleaner?)

fun CertificateChainCleaner.clean(hostname: String, chain: List<*>): List<Certificate> =
    clean(chain.map { it as Certificate }, hostname)
