/*
 * When invoked, clears the expanded flag, sets the selected index to this item's index, and passes
 * the item's plain text to onSelect, in that order.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.text.AnnotatedString

class SelectItemAction(
    val index: Int,
    val onSelect: (Any) -> Unit,
    val item: AnnotatedString,
    val expanded: MutableState<Boolean>,
    val selectedIndex: MutableState<Int>,
): () -> Unit {

    override fun invoke() {
        val baseSize = ComposeErrors.baseSize
        expanded.value = false
        selectedIndex.value = index
        onSelect(item.text)
    }
}
