/*
 * Stands in for activity's OnBackPressedCallback (`b.s`), whose handles and enabled-change hook are private
 * to the served library: a plain holder of the two members the copy `b.a0` clears, the callback's
 * handles (`b`) and the hook run when it is detached (`c`).
 */
package com.raltevo.android.vhbuildertools.b

import java.util.concurrent.CopyOnWriteArrayList

abstract class s {
    @JvmField val b = CopyOnWriteArrayList<c>()
    @JvmField var c: (() -> Unit)? = null
}
