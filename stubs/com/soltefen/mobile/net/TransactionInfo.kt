/*
 * Stand-in for the session-replay SDK's network-monitoring contract (com.soltefen.mobile.net): one HTTP
 * exchange as the host reads it, handed to Glassbox.reportNetworkTransaction.
 */
package com.soltefen.mobile.net

import java.net.URL

interface TransactionInfo {
    fun getStatusCode(): Int
    fun getResponseContentLength(): Long
    fun getRequestContentLength(): Long
    fun getResponseHeaders(): Map<String, List<String>>
    fun getRequestMethod(): String
    fun getRequestHeaders(): Map<String, List<String>>
    fun getUrl(): URL
    fun getStartTime(): Long
    fun getEndTime(): Long
    fun getCertificates(): CertificateInfo?
}

/** The server certificates of an exchange; HttpTransaction gives none. */
interface CertificateInfo
