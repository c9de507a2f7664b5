package com.raltevo.android.vhbuildertools.composables2

/**
 * Singleton no-argument callback that does nothing when invoked and holds no state.
 */
internal object EmptyCallback : Function0<Unit>
{
    override fun invoke()
    {
        // No-op
    }
}
