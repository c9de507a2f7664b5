/*
 * Exposes one completed OkHttp Response, plus caller-supplied start and end times, through the
 * TransactionInfo accessors. Status, method and URL come from the response and its request, header
 * lists are merged into case-insensitive maps, and body lengths fall back to -1 when the body is
 * absent or its length cannot be read.
 */
package com.soltefen.mobile.net

import com.soltefen.mobile.logging.LogFactory
import com.soltefen.mobile.logging.Logger
import okhttp3.Headers
import okhttp3.Response
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.TreeSet

open class HttpTransaction(
    @JvmField val transaction: Response,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long
) : TransactionInfo {

    open fun toHeaderMap(headers: Headers?): Map<String, List<String>> = hashMapOf<String, List<String>>().also { map ->
        headers?.let {
            // Names differing only in case collapse to the first spelling seen, and OkHttp's
            // values() matches case-insensitively, so Set-Cookie, set-cookie, Set-Cookie yields
            // one Set-Cookie key with all three values; null headers give an empty map.
            val headerNames = TreeSet(String.CASE_INSENSITIVE_ORDER)
            for (index in 0 until it.size) {
                headerNames.add(it.name(index))
            }
            Collections.unmodifiableSet(headerNames).forEach { headerName ->
                map[headerName] = it.values(headerName)
            }
        }
    }

    override fun getStatusCode(): Int = transaction.code

    override fun getResponseContentLength(): Long {
        return transaction.body?.let { responseBody ->
            return@let try {
                responseBody.contentLength()
            } catch (e: Exception) {
                logger.log('e', "reponse body is empty failed to get contentLength")
                -1L
            }
        } ?: -1L
    }

    override fun getRequestContentLength(): Long {
        return transaction.request.body?.let {
            return@let try {
                it.contentLength()
            } catch (e: IOException) {
                logger.log('e', "request body is empty failed to get contentLength")
                -1L
            }
        } ?: -1L
    }

    override fun getResponseHeaders(): Map<String, List<String>> = toHeaderMap(transaction.headers)

    override fun getRequestMethod(): String = transaction.request.method

    override fun getRequestHeaders(): Map<String, List<String>> = toHeaderMap(transaction.request.headers)

    override fun getUrl(): URL {
        val url = transaction.request.url
        return try {
            URL(url.toString())
        } catch (e: MalformedURLException) {
            // Rewraps the checked MalformedURLException as unchecked, so callers see it as a
            // RuntimeException.
            throw RuntimeException(e)
        }
    }

    override fun getStartTime(): Long = startTime

    override fun getCertificates(): CertificateInfo? = null

    override fun getEndTime(): Long = endTime

    companion object {
        @JvmField
        val logger: Logger = LogFactory.getLogger(HttpTransaction::class.java)
    }
}
