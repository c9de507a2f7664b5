/*
 * A single shared () -> Unit whose invoke() returns without any effect.
 */
package com.raltevo.android.vhbuildertools.screens2

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
