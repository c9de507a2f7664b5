/*
 * Maps each (id, selected) pair to a copy of the filter named id with that flag, then passes the
 * list to onSelectionChanged.
 */
package com.raltevo.android.vhbuildertools.zh

import com.raltevo.android.vhbuildertools.state.SelectableFilter

class SelectionChangeHandler(
    private val filters: Collection<SelectableFilter>,
    private val onSelectionChanged: (List<SelectableFilter>) -> Unit,
) : (List<Pair<String, Boolean>>) -> Unit {
    override fun invoke(selections: List<Pair<String, Boolean>>) {
        val updated = selections.map { (id, selected) ->
            val filter = filters.first { it.name == id }
            filter.copy(selected = selected)
        }
        onSelectionChanged.invoke(updated)
    }
}
