/*
 * Static helpers merged under the release build's shrunk name util.ParcelWriter:
 * createMutex = kotlinx.coroutines' Mutex() factory.
 */
package com.raltevo.android.vhbuildertools.util

import kotlinx.coroutines.sync.Mutex

object ParcelWriter {
    @JvmStatic fun createMutex(): Mutex = Mutex()
}
