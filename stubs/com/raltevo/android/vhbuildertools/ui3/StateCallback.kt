/*
 * Plain stand-ins for a library's state-comparison callback and a shared state holder (library-internal in
 * the release build, in no file): common.ProcessConfigHelper's callback never takes two values as the same,
 * and it keeps one holder for all.
 */
package com.raltevo.android.vhbuildertools.ui3

interface StateCallback {
    fun isSameItem(first: Any?, second: Any?): Boolean
}

class StateHolder
