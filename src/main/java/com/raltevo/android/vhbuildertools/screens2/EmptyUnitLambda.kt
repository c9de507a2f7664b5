package com.raltevo.android.vhbuildertools.screens2

/**
 * A single shared instance, so every use is the same no-op.
 */
object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
        // intentionally empty - no-op callback
    }
}
