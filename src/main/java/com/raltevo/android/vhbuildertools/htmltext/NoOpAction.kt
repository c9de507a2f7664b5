/*
 * A singleton zero-argument callback whose invoke does nothing, usable wherever a () -> Unit is
 * required.
 */
package com.raltevo.android.vhbuildertools.htmltext

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Empty callback
    }
}
