/*
 * Defines a callback object whose invocation does nothing and returns Unit.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

internal object BondingStateOnReceiveCallback : () -> Unit {

    override fun invoke() {}
}
