/*
 * Tealium's logger (not served; the app runs on the stand-in core2/TealiumInstance.kt): a plain
 * stand-in whose companion's log(tag, message) writes the line to Android's log, which is all the
 * resource fetch's retry lambda (resource/RetryAttemptLambda) asks of it.
 */
package com.raltevo.android.vhbuildertools.logging

import android.util.Log

class Logger {
    companion object {
        fun log(tag: String, message: String) {
            Log.d(tag, message)
        }
    }
}
