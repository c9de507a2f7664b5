/*
 * Calls k9.a.M when mode is 0 and k9.a.v for any other mode. Both get the two callbacks, the
 * composer and nb.b.D of changedFlags with bit 1 set, and the changed argument is ignored.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.*

class SwitchableContent(
    private val onAction: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
    private val mode: Int
) : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        when (mode) {
            0 -> com.raltevo.android.vhbuildertools.k9.a.M(onAction, onDismiss, composer, com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1))
            else -> com.raltevo.android.vhbuildertools.k9.a.v(onAction, onDismiss, composer, com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1))
        }
    }
}
