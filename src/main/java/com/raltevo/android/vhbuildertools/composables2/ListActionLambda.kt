/*
 * Callback that, when run, calls applyToAll with the list and onSelected, passing true exactly
 * when mode is 0.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.helpers.applyToAll

internal class ListActionLambda(
    private val items: List<*>,
    private val mode: Int,
    private val onSelected: Function1<Any?, Unit>,
) : Function0<Unit>
{
    override fun invoke()
    {
        applyToAll(items, onSelected, mode == 0)
    }
}
