package com.raltevo.android.vhbuildertools.composables2

/**
 * Singleton no-argument callback whose invoke does nothing and keeps no state.
 */
internal object EmptyAction : Function0<Unit>
{
    override fun invoke()
    {
        // No-op
    }
}
