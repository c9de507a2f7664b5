/*
 * Performs one HTTP call described by a ResponseHolder's JSON data on the IO dispatcher and
 * reports the result back into that holder. run returns early, leaving the holder untouched, if
 * the coroutine is inactive or the session reports no connectivity. Otherwise the status code and
 * response text, or on any exception a fixed status code and the exception text, are set before
 * complete is called.
 */
package com.raltevo.android.vhbuildertools.remotecommands

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScopes
import com.raltevo.android.vhbuildertools.coroutines.Dispatchers
import com.raltevo.android.vhbuildertools.logging.Logger
import com.raltevo.android.vhbuildertools.network.ConnectivityChecker
import com.raltevo.android.vhbuildertools.lambda2.LineAppender
import com.raltevo.android.vhbuildertools.apiinternal.ResponseHolder
import com.raltevo.android.vhbuildertools.system.SystemStateHolder
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class DispatchRequestCoroutine(
    private val request: ResponseHolder,
    private val dispatcher: RemoteCommandService,
    private val url: String,
    private val method: String
) {
    suspend fun run() {
        CoroutineLauncher.withContext(Dispatchers.io) {
            if (!CoroutineScopes.isActive(this)) return@withContext
            if (!((dispatcher.systemState as SystemStateHolder).sessionInfo as ConnectivityChecker).isConnected()) return@withContext

            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                // Headers are optional. Each key is copied as a request property, and a missing
                // value becomes an empty string.
                val headers = (request.data as JSONObject).optJSONObject("headers")
                headers?.let {
                    val iterator = it.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        connection.setRequestProperty(key, it.optString(key, ""))
                    }
                }
                connection.requestMethod = method
                connection.doInput = true

                // Lowercasing with Locale.ROOT makes the check case-insensitive and independent of
                // the device locale, so both POST and post open an output stream.
                val lowerMethod = method.lowercase(Locale.ROOT)
                if (lowerMethod == "post" || lowerMethod == "put") {
                    connection.doOutput = true
                    val stream = connection.outputStream
                    try {
                        // The body is encoded by RemoteCommandService.encodeBody using the
                        // Content-Type header, or an empty type when there is no headers object.
                        stream.write(RemoteCommandService.encodeBody(dispatcher, (request.data as JSONObject).opt("body"), headers?.optString("Content-Type") ?: ""))
                        stream.flush()
                    } finally {
                        stream.close()
                    }
                }

                try {
                    // HttpURLConnection.getInputStream throws for status codes of 400 and above,
                    // so such responses end in the catch block rather than reaching setStatusCode.
                    val reader = BufferedReader(InputStreamReader(connection.inputStream))
                    val builder = StringBuilder()
                    try {
                        reader.forEachLine(LineAppender(builder, 17))
                    } finally {
                        reader.close()
                    }
                    request.setStatusCode(connection.responseCode)
                    request.setBody(builder.toString())
                    request.complete()
                } finally {
                    // Disconnect runs even when reading fails, before the outer catch records the
                    // error.
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Logger.log("Tealium-RemoteCommandDispatcher-1.3.1", "Unknown exception occurred")
                request.setStatusCode(555)
                request.setBody(e.toString())
                request.complete()
            }
        }
    }
}
