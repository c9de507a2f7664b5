/*
 * Stands in for Compose foundation's LazyListIntervalContent (internal to the library): the items a
 * LazyColumn/LazyRow content lambda declares, run once on construction and kept as intervals.
 */
package com.raltevo.android.vhbuildertools.callbacks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
class ListContent(content: LazyListScope.() -> Unit) :
    LazyLayoutIntervalContent<ListContent.Interval>(), LazyListScope {

    /** One call of item/items: its keys, content types and the composable drawing each index. */
    class Interval(
        override val key: ((Int) -> Any)?,
        override val type: (Int) -> Any?,
        val item: @Composable LazyItemScope.(Int) -> Unit,
    ) : LazyLayoutIntervalContent.Interval

    override val intervals = MutableIntervalList<Interval>()

    init {
        content()
    }

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        intervals.addInterval(1, Interval(key?.let { { key } }, { contentType }, { content() }))
    }

    override fun items(
        count: Int,
        key: ((Int) -> Any)?,
        contentType: (Int) -> Any?,
        itemContent: @Composable LazyItemScope.(Int) -> Unit,
    ) {
        intervals.addInterval(count, Interval(key, contentType, itemContent))
    }

    /** A header is declared as one more item; pinning it is the list layout's work. */
    override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        item(key, contentType, content)
    }
}
