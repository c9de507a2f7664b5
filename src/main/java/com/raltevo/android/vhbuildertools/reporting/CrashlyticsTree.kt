/*
 * Routes each log call through the first matching branch of log. Network errors are only logged as
 * text, and only when a socket-level cause is found. An s exception gets an extra top stack frame
 * and request details before being recorded. SessionExpiredException is only logged. Anything else
 * is recorded at ERROR or above, logged at INFO or above, and dropped below INFO. The two
 * companion functions hold the shared output paths.
 */
package com.raltevo.android.vhbuildertools.reporting

import android.util.Log
import com.raltevo.android.vhbuildertools.network.isNetworkError
import com.raltevo.android.vhbuildertools.ub.c
import com.raltevo.android.vhbuildertools.uo.H
import com.raltevo.android.vhbuildertools.uo.I
import com.raltevo.android.vhbuildertools.uo.s
import com.raltevo.android.vhbuildertools.yb.l
import com.raltevo.android.vhbuildertools.yo.a
import eu.obvavik.lsdk.sampleapp.network.model.SessionExpiredException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CrashlyticsTree : a() {

    val infoPriority = Log.INFO
    val errorPriority = Log.ERROR

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        when {
            t.isNetworkError() -> {
                val connectionException =
                    generateSequence(t) { it.cause }.firstOrNull {
                        it is SocketException || it is SocketTimeoutException || it is UnknownHostException
                    }
                if (connectionException != null) {
                    logMessage(tag, message, t)
                }
            }

            t is s -> {
                // The frame puts t.H in both its method name and its file text, and uses -1 as the
                // line number.
                val fakeStack =
                    StackTraceElement(
                        "UnmanagedHttpException",
                        t.H.toString(),
                        "UnmanagedHttpException code ${t.H}",
                        -1,
                    )

                t.stackTrace =
                    t.stackTrace
                        .toMutableList()
                        .apply {
                            // Inserting at index 0 makes this the top frame of the recorded trace.
                            add(0, fakeStack)
                        }.toTypedArray()
                val response = t.I
                // The request URL and the Request-Id header of t.I's raw response are stored under
                // fixed keys. Each one is skipped when any part of its chain is null.
                response?.raw()?.request?.url?.toString()?.let {
                    c.a().c("last_error_request", it)
                }
                response?.let { it.raw().request.header("Request-Id") }?.let {
                    c.a().c("request_id", it)
                }
                recordException(tag, message, t)
            }

            // Because the exception-type checks come first, network, s and session-expired
            // exceptions never reach the priority branches, whatever their priority.
            t is SessionExpiredException -> logMessage(tag, message, t)

            priority >= errorPriority -> recordException(tag, message, t)

            priority >= infoPriority -> logMessage(tag, message, t)
        }
    }

    private companion object {
        private fun recordException(
            tag: String?,
            message: String,
            throwable: Throwable?,
        ) {
            if (throwable != null) {
                // The message is logged as a separate line only when it differs from the
                // throwable's message, which avoids a duplicate line.
                if (message != throwable.message) {
                    logMessage(tag, message, null)
                }
                c.a().b(throwable)
            } else {
                // With no throwable, the message is wrapped in FilteredException, whose
                // constructor strips the leading logger frames.
                c.a().b(FilteredException(message))
            }
        }

        private fun logMessage(
            tag: String?,
            message: String,
            throwable: Throwable?,
        ) {
            // A null tag yields no prefix at all; otherwise the prefix is "tag: ".
            val tagString = tag?.plus(": ") ?: ""
            // Writes the message to the Crashlytics log on its background worker
            val core = c.a().a
            val timestamp = System.currentTimeMillis() - core.d
            val controller = core.g
            controller.e.k(l(controller, timestamp, tagString + message))
            // The second line reads "tag: <throwable message>. Caused by <cause message>". A
            // missing cause message is written as the text "null".
            if (throwable != null && throwable.message != message) {
                // The lookup is repeated, so this line gets its own timestamp.
                val causeCore = c.a().a
                val causeTimestamp = System.currentTimeMillis() - causeCore.d
                val causeController = causeCore.g
                causeController.e.k(
                    l(
                        causeController,
                        causeTimestamp,
                        tagString + throwable.message + ". Caused by " + throwable.cause?.message,
                    ),
                )
            }
        }
    }
}
