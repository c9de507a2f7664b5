/*
 * Library short name: `yo.d` is Timber, `d.a` its Forest. The shrunk Forest members the callers
 * use hand on to Timber by the level their calls show: a = d(message), b = e(t, message),
 * c = e(message, args), d = e(t), g = i(message), j = w(message).
 */
package com.raltevo.android.vhbuildertools.yo

import timber.log.Timber

object d {
    @JvmField
    val a = Forest()

    class Forest internal constructor() {
        fun a(message: String) = Timber.d(message)
        fun b(t: Throwable?, message: String) = Timber.e(t, message)
        fun c(message: String, vararg args: Any?) = Timber.e(message, *args)
        fun d(t: Throwable?) = Timber.e(t)
        fun g(message: String) = Timber.i(message)
        fun j(message: String) = Timber.w(message)
    }
}
