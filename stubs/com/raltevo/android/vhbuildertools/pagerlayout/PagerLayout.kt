/*
 * Compose foundation's HorizontalPager under the name a later renaming pass gave it (PagerLayout.Pager),
 * called as compiled code calls it: the page spacing as a Float of dp, the composer and changed words
 * last, and bit i of `defaults` asking for the default of parameter i. The served pager's snap position
 * (absent from the compiled call) keeps its default. It is the pager config2.n0.j draws, under another
 * name: it hands on to it.
 */
package com.raltevo.android.vhbuildertools.pagerlayout

import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.raltevo.android.vhbuildertools.config2.n0

object PagerLayout {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Pager(
        state: PagerState, modifier: Modifier?, contentPadding: PaddingValues?, pageSize: PageSize?,
        beyondViewportPageCount: Int, pageSpacing: Float, verticalAlignment: Alignment.Vertical?,
        flingBehavior: TargetedFlingBehavior?, userScrollEnabled: Boolean, reverseLayout: Boolean,
        key: Function1<*, *>?, pageNestedScrollConnection: NestedScrollConnection?,
        pageContent: Function4<*, *, *, *, *>, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = n0.j(
        state, modifier, contentPadding, pageSize, beyondViewportPageCount, pageSpacing, verticalAlignment, flingBehavior,
        userScrollEnabled, reverseLayout, key as ((Int) -> Any)?, pageNestedScrollConnection, pageContent,
        composer, changed, changed1, defaults
    )
}
