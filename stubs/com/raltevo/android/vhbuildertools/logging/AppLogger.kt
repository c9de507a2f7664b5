/*
 * Library short name: `logging.AppLogger` is the logging facade Timber (timber.log.Timber, its
 * Forest) under the release build's names. Each member hands on to the Timber call of the same
 * level; the planted trees (CrashlyticsTree) receive what is logged.
 */
package com.raltevo.android.vhbuildertools.logging

import timber.log.Timber

object AppLogger {
    /** Timber's Tree; trees extend it and are planted with [plant]. */
    abstract class Tree : Timber.Tree()

    val Forest: AppLogger get() = this
    val logger: AppLogger get() = this
    val instance: AppLogger get() = this
    val INSTANCE: AppLogger get() = this

    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    fun d(message: String) = Timber.d(message)
    fun d(t: Throwable) = Timber.d(t)
    fun debug(message: String) = Timber.d(message)
    fun logDebug(message: String) = Timber.d(message)
    fun log(message: String) = Timber.d(message)
    fun i(message: String) = Timber.i(message)
    fun info(message: String) = Timber.i(message)
    fun logMessage(message: String?) = Timber.i(message)
    fun w(message: String) = Timber.w(message)
    fun warn(message: String) = Timber.w(message)
    fun e(t: Throwable?) = Timber.e(t)
    fun e(t: Throwable?, message: String) = Timber.e(t, message)
    fun error(t: Throwable?) = Timber.e(t)
    fun error(t: Throwable?, message: String) = Timber.e(t, message)
    fun exception(t: Throwable?) = Timber.e(t)
    fun logException(t: Throwable?) = Timber.e(t)
    fun logError(t: Throwable?) = Timber.e(t)
    fun logError(t: Throwable?, message: String) = Timber.e(t, message)
    fun logWithMessage(exception: Throwable?, message: String) = Timber.e(exception, message)
}
