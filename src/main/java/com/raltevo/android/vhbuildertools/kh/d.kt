package com.raltevo.android.vhbuildertools.kh

/**
 * Action that does nothing.
 */
object EmptyAction : Function0<Unit> {
    /**
     * Stateless singleton. Invoking it any number of times has no effect.
     */
    override fun invoke() {}
}
