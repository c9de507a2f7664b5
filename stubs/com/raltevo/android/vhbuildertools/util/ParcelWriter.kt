/*
 * Static helpers merged under the release build's shrunk name util.ParcelWriter:
 * createMutex = kotlinx.coroutines' Mutex() factory.
 */
package com.raltevo.android.vhbuildertools.util

import kotlinx.coroutines.sync.Mutex

object ParcelWriter {
    @JvmStatic fun createMutex(): Mutex = Mutex()

    // Library copies (the tag-manager script functions, config2/LogFunction): the script interpreter's argument helpers.
    /** Fails the script call [function] when it has fewer than [count] arguments. */
    @JvmStatic fun requireMinArgCount(function: String, count: Int, arguments: List<*>) {
        require(arguments.size >= count) { "$function requires at least $count arguments" }
    }

    /** A script number as a whole number: the fraction cut off, and no number (NaN) as 0. */
    @JvmStatic fun toInt(value: Double): Int = if (value.isNaN()) 0 else value.toInt()
}
