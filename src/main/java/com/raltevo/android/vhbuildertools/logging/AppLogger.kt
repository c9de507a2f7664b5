package com.raltevo.android.vhbuildertools.logging

import timber.log.Timber

/**
 * The app's and the SDK's log: the logging facade Timber (its Forest) under the release build's
 * name, so what is logged reaches the trees the app plants (CrashlyticsTree). The callers name
 * the levels in several ways (debug/log/logDebug/info/i/logMessage and error/logError/
 * logException/exception/e/d), so each name hands on to one of them; `logger`, `instance`,
 * `INSTANCE` and `Forest` are the object itself.
 */
object AppLogger {
    /** Timber's Tree; trees extend it and are planted with [plant]. */
    abstract class Tree : Timber.Tree()

    @JvmField val logger: AppLogger = this
    val instance: AppLogger get() = this
    val INSTANCE: AppLogger get() = this
    val Forest: AppLogger get() = this

    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    fun debug(msg: String?) { Timber.d(msg) }
    fun log(msg: String?) = debug(msg)
    fun log(t: Throwable?) = error(t)
    fun logDebug(msg: String?) = debug(msg)
    fun logMessage(msg: String?) = debug(msg)
    fun info(msg: String?) { Timber.i(msg) }
    fun i(msg: String?) = info(msg)
    fun warn(msg: String?) { Timber.w(msg) }
    fun w(msg: String?) = warn(msg)

    @JvmOverloads fun error(t: Throwable?, msg: String? = null) { if (msg == null) Timber.e(t) else Timber.e(t, msg) }
    fun error(msg: String?) = error(null, msg)
    @JvmOverloads fun logError(t: Throwable?, msg: String? = null) = error(t, msg)
    @JvmOverloads fun logException(t: Throwable?, msg: String? = null) = error(t, msg)
    @JvmOverloads fun logWithMessage(t: Throwable?, msg: String? = null) = error(t, msg)
    @JvmOverloads fun exception(t: Throwable?, msg: String? = null) = error(t, msg)
    @JvmOverloads fun e(t: Throwable?, msg: String? = null) = error(t, msg)
    fun d(t: Throwable?) = error(t)
}
