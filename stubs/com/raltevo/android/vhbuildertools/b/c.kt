/*
 * Stands in for activity's Cancellable (`b.c`), internal to the served library: the handle that detaches a
 * back callback, as the copy `b.a0` implements it.
 */
package com.raltevo.android.vhbuildertools.b

interface c {
    fun cancel()
}
