package com.raltevo.android.vhbuildertools.composables2

// Empty lambda pattern: stateless no-op closure, singleton object.
object ConsumeBooleanLambda : (Boolean) -> Unit {
    /**
     * Ignores the value, so callers get a callback that does nothing.
     */
    override fun invoke(p1: Boolean) {}
}
