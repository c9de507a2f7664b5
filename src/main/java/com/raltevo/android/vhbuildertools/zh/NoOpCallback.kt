/*
 * Stateless singleton callback; invoking it returns immediately without any effect.
 */
package com.raltevo.android.vhbuildertools.zh

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
