/*
 * Sends warnings, info and errors to the app log, and saves a copy in the SDK database when the
 * configured sync log level allows it. Each level method reads its threshold from the sensing
 * service configuration and falls back to WARNING when none is set. Before a throwable is saved,
 * its leading frames from this logger are removed. Errors get a one-line text built from their
 * first remaining frame, and network-offline errors are sent to info instead. Saving runs in a
 * coroutine launched on the given scope, on the IO dispatcher.
 */
package com.raltevo.android.vhbuildertools.logs

import android.content.Context
import android.content.SharedPreferences
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
import com.raltevo.android.vhbuildertools.metadata.collectMetadata
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.LsdkLogMessage
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import eu.obvavik.lsdk.api.models.LsdkLogMessageType.ERROR
import eu.obvavik.lsdk.api.models.LsdkLogMessageType.INFO
import eu.obvavik.lsdk.api.models.LsdkLogMessageType.WARNING
import eu.obvavik.lsdk.api.models.LsdkNonFatalCode
import eu.obvavik.lsdk.database.LsdkRoomDatabase
import eu.obvavik.lsdk.utils.ExceptionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writes log messages to the app log (Logger2.AppLogger) and stores them in the SDK database
 */
class SdkLogger(
    private val scope: CoroutineScope,
    private val database: LsdkRoomDatabase,
    private val context: Context,
    private val preferences: SharedPreferences) {

    fun warn(msg: String, details: String? = null) {
        // The comparison depends on the declared order of the log message types, and the app log
        // line below is written whatever the level.
        val logLevel = LsdkSensingService.configuration?.syncLogLevel ?: defaultLogLevel

        if (logLevel <= WARNING) {
            // Warnings are saved with code 0, while info defaults to 1 and error defaults to -1.
            log(WARNING, message = msg, nonFatalSource = 0, details = details)
        }
        AppLogger.warn(msg)
    }

    fun info(msg: String, t: Throwable? = null, nonFatalSource: Int = 1) {
        var throwable = t
        if (throwable != null) {
            filterStackTrace(throwable)
        }
        val logLevel = LsdkSensingService.configuration?.syncLogLevel ?: defaultLogLevel

        if (logLevel <= INFO) {
            log(INFO, throwable, msg, nonFatalSource)
        }
        AppLogger.info(msg)
    }

    fun error(throwable: Throwable? = null, msg: String? = null,
              nonFatalSource: Int = -1, checkOfflineException: Boolean = true) {
        // With no throwable, a new exception is built from msg so that a stack trace exists. Its
        // top frames are inside this logger, so filtering leaves the caller's frame first.
        val t: Throwable = throwable?: IllegalStateException(msg)
        filterStackTrace(t)
        val m = msg?: t.message ?: ""
        val element = t.stackTrace.firstOrNull()
        val flags = "${element?.methodName} line: ${element?.lineNumber}"
        val message = "${element?.className}.$flags message: $m"

        if (checkOfflineException && ExceptionUtils.isNetworkOfflineException(t)) {
            // This call uses info's default code 1, so the nonFatalSource passed in is ignored and
            // AppLogger.error is not reached.
            info(message, t)
        } else {
            val logLevel = LsdkSensingService.configuration?.syncLogLevel ?: defaultLogLevel

            if (logLevel <= ERROR) {
                log(ERROR, t, message, nonFatalSource)
            }
            AppLogger.error(t)
        }
    }


    // drop the leading stack frames that belong to this logger,
    // keeping everything from the first frame of the calling code on
    internal fun filterStackTrace(t: Throwable) {
        // Only leading frames whose class name equals this logger's canonical name are dropped.
        // Frames of the logger that appear later, after a caller frame, are kept.
        val filtered = t.stackTrace.dropWhile { element ->
            element.className == javaClass.canonicalName
        }.toTypedArray()
        t.stackTrace = filtered
    }

    fun reportApiError(e: IllegalStateException, errorReason: LsdkResult.ErrorReason?): LsdkResult.Error {
        // A non-null reason adds a prefix such as "[R] msg". A null reason passes a null message,
        // so error falls back to the exception's own message.
        error(e, errorReason?.let { "[$errorReason] ${e.message}" }, nonFatalSource = LsdkNonFatalCode.apiCallsiteError)
        return LsdkResult.Error(e, errorReason)
    }

    private fun log(logType: LsdkLogMessageType, t: Throwable? = null,
                    message: String? = null, nonFatalSource: Int = -1, details: String? = null) {
        var stackTrace: String? = null
        if (t != null) {
            filterStackTrace(t)
            // The stack trace is turned into text before the launch, so the saved text is the
            // trace as it stands at call time.
            stackTrace = t.stackTraceToString()
        }
        val theMessage = message?: t?.message ?: ""

        // Each call starts its own coroutine, so this code does not fix the order in which saved
        // rows are inserted.
        scope.launch {
            withContext(Dispatchers.IO) {
                try {
                    database.logMessageDao().insert(
                        LsdkLogMessage(
                            logType = logType,
                            value = theMessage,
                            code = nonFatalSource,
                            stacktrace = stackTrace,
                            extra = details,
                            appVersion = collectMetadata(context, preferences, this@SdkLogger, false)))

                    AppLogger.debug("saveLogMessage inserted in logmessages (logtype=$logType, value=$theMessage, stacktrace=$stackTrace)")

                } catch (ex: Exception) {
                    // An insert failure only produces a debug line, and nothing is passed back to
                    // the caller.
                    AppLogger.debug("saveLogMessage error inserting in logmessages. Error=$ex")
                }
            }
        }
    }

    companion object {
        val defaultLogLevel = WARNING
    }
}
