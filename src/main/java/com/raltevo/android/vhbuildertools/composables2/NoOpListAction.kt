/*
 * Singleton list callback that accepts any list and does nothing with it.
 */
package com.raltevo.android.vhbuildertools.composables2

internal object NoOpListAction : Function1<List<*>, Unit>
{
    override fun invoke(items: List<*>)
    {
        // No-op
    }
}
