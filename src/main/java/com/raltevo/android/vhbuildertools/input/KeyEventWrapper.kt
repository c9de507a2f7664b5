/*
 * Wraps a platform KeyEvent so that wrappers compare and hash exactly as their wrapped events do.
 */
package com.raltevo.android.vhbuildertools.input

import android.view.KeyEvent

class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {

    override fun equals(other: Any?): Boolean {
        if (other !is KeyEventWrapper) return false
        return nativeKeyEvent == other.nativeKeyEvent
    }

    override fun hashCode(): Int = nativeKeyEvent.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
