/*
 * Stand-in for the session-replay SDK's logger (com.soltefen.mobile.logging.Logger): level letters
 * 'v', 'd', 'i', 'w', 'e' (others as errors), a message with optional format arguments.
 */
package com.soltefen.mobile.logging

import android.util.Log

class Logger(private val tag: String) {
    fun log(level: Char, message: String?, vararg args: Any?) {
        val text = if (args.isEmpty() || message == null) message
            else runCatching { String.format(message, *args) }.getOrDefault(message)
        val priority = when (level) { 'v' -> Log.VERBOSE; 'd' -> Log.DEBUG; 'i' -> Log.INFO; 'w' -> Log.WARN; else -> Log.ERROR }
        Log.println(priority, tag, text ?: "null")
    }
}
