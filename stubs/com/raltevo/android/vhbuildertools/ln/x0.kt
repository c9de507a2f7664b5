/*
 * Short name of kotlinx.coroutines' Dispatchers (`ln.x0`): each member hands on to the real one.
 */
package com.raltevo.android.vhbuildertools.ln

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object x0 {
    /** Dispatchers.IO */
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO

    // Tealium's remote-commands config loader (wg.k)
    /** Dispatchers.Default */
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
