/*
 * Stand-in for Firebase Crashlytics (FirebaseCrashlytics under the release build's name `ub.c`),
 * which no registry here serves. Nothing is uploaded: recorded exceptions, custom keys and the
 * log stay in memory. Members are the ones the callers use: a() getInstance, b recordException,
 * c setCustomKey, and the core `a` (yb.q) whose log the callers write through its worker.
 */
package com.raltevo.android.vhbuildertools.ub

import com.raltevo.android.vhbuildertools.yb.q
import java.util.Collections

class c private constructor() {
    @JvmField
    val a = q()

    /** Exceptions recorded, oldest first. */
    val recorded: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    /** Custom keys set. */
    val keys: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf())

    fun b(throwable: Throwable) {
        recorded += throwable
    }

    fun c(key: String, value: String) {
        keys[key] = value
    }

    companion object {
        private val instance by lazy { c() }

        @JvmStatic
        fun a(): c = instance
    }
}
