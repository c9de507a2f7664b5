package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers

internal class ListActionLambda(
    private val items: List<*>,
    private val mode: Int,
    private val onSelected: Function1<Any?, Unit>,
) : Function0<Unit>
{
    override fun invoke()
    {
        // Mode 0 passes true to applyToAll, and any other mode passes false.
        AppUiHelpers.applyToAll(items, onSelected, mode == 0)
    }
}
