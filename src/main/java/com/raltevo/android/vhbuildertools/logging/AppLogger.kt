package com.raltevo.android.vhbuildertools.logging

import android.util.Log

/**
 * The app's and the SDK's log, on logcat under one tag. The callers name the same two levels in
 * several ways (debug/log/logDebug/info/i/logMessage and error/logError/logException/exception/
 * e/d), so each name hands on to one of them; `logger` is the object itself.
 */
object AppLogger {
    private const val TAG = "LSDK"

    val logger: AppLogger get() = this

    fun debug(msg: String?) { Log.d(TAG, msg.toString()) }
    fun log(msg: String?) = debug(msg)
    fun logDebug(msg: String?) = debug(msg)
    fun logMessage(msg: String?) = debug(msg)
    fun info(msg: String?) { Log.i(TAG, msg.toString()) }
    fun i(msg: String?) = info(msg)
    fun warn(msg: String?) { Log.w(TAG, msg.toString()) }
    fun w(msg: String?) = warn(msg)

    fun error(t: Throwable?, msg: String? = null) { Log.e(TAG, msg ?: t?.message.toString(), t) }
    fun error(msg: String?) = error(null, msg)
    fun logError(t: Throwable?, msg: String? = null) = error(t, msg)
    fun logException(t: Throwable?, msg: String? = null) = error(t, msg)
    fun logWithMessage(t: Throwable?, msg: String? = null) = error(t, msg)
    fun exception(t: Throwable?, msg: String? = null) = error(t, msg)
    fun e(t: Throwable?, msg: String? = null) = error(t, msg)
    fun d(t: Throwable?) = error(t)
}
