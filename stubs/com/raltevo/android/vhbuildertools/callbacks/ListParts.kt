/*
 * Stand in for Compose foundation's lazy-list internals (the served LazyListState keeps its scroll
 * position internal, and LazyListItemProviderImpl is internal) that callbacks.ActionLambda's case 0
 * builds a list's item provider from; ItemScope is the public LazyItemScope.
 */
package com.raltevo.android.vhbuildertools.callbacks

import androidx.compose.foundation.lazy.LazyItemScope
import com.raltevo.android.vhbuildertools.composables.ContentMeasure
import com.raltevo.android.vhbuildertools.composables.RangeState

typealias ItemScope = LazyItemScope

/** A list's state as far as its item provider reads it: where the list is scrolled. */
class ListState(val scrollPosition: ScrollPosition) {
    /** The scroll position, with the range of items near the visible ones that the key map covers. */
    class ScrollPosition(val nearestRangeState: RangeState)
}

/** What draws a list's items: its state, its declared content, the item scope and its keys' indexes. */
class ItemProviderImpl(
    val state: ListState,
    val content: ListContent,
    val itemScope: ItemScope,
    val keyIndexMap: ContentMeasure,
)
