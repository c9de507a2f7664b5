/*
 * Play services location's completion of a listener removal under the release build's shrunk name
 * k8.h.J: the removal's result (whether a listener was removed) is not used.
 */
package com.raltevo.android.vhbuildertools.k8

import com.google.android.gms.tasks.OnCompleteListener

object h {
    @JvmField val J: OnCompleteListener<Boolean> = OnCompleteListener { }
}
