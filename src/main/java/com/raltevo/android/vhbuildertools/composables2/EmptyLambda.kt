/*
 * Provides a callback that takes no arguments and does nothing, with one shared instance.
 */
package com.raltevo.android.vhbuildertools.composables2

/**
 * Lambda that does nothing.
 */
class EmptyLambda : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val EMPTY: EmptyLambda = EmptyLambda()
    }
}
