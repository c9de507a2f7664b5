@file:JvmName("AppUiHelpers")
@file:JvmMultifileClass

package com.raltevo.android.vhbuildertools.helpers

/**
 * The "select all" / "deselect all" buttons of SelectableList (AppUiHelpers.kt): its rows are
 * (label, checked) pairs, drawn as toggle rows by OptionListLambda's mode 0, and its
 * onItemsChange takes the whole list back. Every row keeps its label and gets [selected].
 */
fun applyToAll(items: List<*>, onItemsChange: Function1<Any?, Unit>, selected: Boolean) {
    onItemsChange(items.map { item -> (item as Pair<*, *>).first to selected })
}
