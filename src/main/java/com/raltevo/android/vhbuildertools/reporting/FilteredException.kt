package com.raltevo.android.vhbuildertools.reporting

import timber.log.Timber

class FilteredException(message: String?) : Exception(message) {
    init {
        // Drops the leading logger frames so the stack trace starts at the line that logged the error
        val loggers = listOf(CrashlyticsTree::class.java.canonicalName).filterNotNull()
        // Matched by substring, so nested classes of d also count.
        val interceptors = listOf(Timber::class.java.canonicalName).filterNotNull()

        // Only leading frames are dropped: after the first other frame, every later frame is kept,
        // logger frames included.
        var foundCaller = false
        stackTrace = stackTrace.filter {
            if (!foundCaller) {
                if (loggers.any { name -> it.className == name || it.className.startsWith(name + '$') } ||
                    interceptors.any { name ->
                        it.className.contains(name)
                    }
                ) {
                    return@filter false
                }
                foundCaller = true
            }
            true
        }.toTypedArray()
    }
}
