package com.raltevo.android.vhbuildertools.logging

/**
 * The log facade [AppLogger] under the other names the callers reach it by: as a member
 * (`AppLogger`, `appLogger`, `sink`, `instance`) or by calling the levels here directly.
 */
object Logger2 {
    @JvmField val AppLogger = com.raltevo.android.vhbuildertools.logging.AppLogger
    @JvmField val appLogger = AppLogger
    @JvmField val sink = AppLogger
    val instance get() = AppLogger

    fun log(msg: String?) = AppLogger.log(msg)
    fun debug(msg: String?) = AppLogger.debug(msg)
    fun print(msg: String?) = AppLogger.debug(msg)
    fun logError(t: Throwable?, msg: String? = null) = AppLogger.logError(t, msg)
}
