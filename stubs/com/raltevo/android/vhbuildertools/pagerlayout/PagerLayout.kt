/*
 * Compose foundation's HorizontalPager under the name a later renaming pass gave it (PagerLayout.Pager),
 * called as compiled code calls it: the page spacing as a Float of dp, the composer and changed words
 * last, and bit i of `defaults` asking for the default of parameter i. The served pager's snap position
 * (absent from the compiled call) keeps its default.
 */
package com.raltevo.android.vhbuildertools.pagerlayout

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.dp

object PagerLayout {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Pager(
        state: PagerState, modifier: Modifier?, contentPadding: PaddingValues?, pageSize: PageSize?,
        beyondViewportPageCount: Int, pageSpacing: Float, verticalAlignment: Alignment.Vertical?,
        flingBehavior: TargetedFlingBehavior?, userScrollEnabled: Boolean, reverseLayout: Boolean,
        key: Function1<*, *>?, pageNestedScrollConnection: NestedScrollConnection?,
        pageContent: Function4<*, *, *, *, *>, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        val body: @Composable () -> Unit = {
            HorizontalPager(
                state,
                if (default(1)) Modifier else modifier ?: Modifier,
                if (default(2)) PaddingValues(0.dp) else contentPadding ?: PaddingValues(0.dp),
                if (default(3)) PageSize.Fill else pageSize ?: PageSize.Fill,
                if (default(4)) PagerDefaults.BeyondViewportPageCount else beyondViewportPageCount,
                if (default(5)) 0.dp else pageSpacing.dp,
                if (default(6)) Alignment.CenterVertically else verticalAlignment ?: Alignment.CenterVertically,
                if (default(7)) PagerDefaults.flingBehavior(state) else flingBehavior ?: PagerDefaults.flingBehavior(state),
                if (default(8)) true else userScrollEnabled,
                if (default(9)) false else reverseLayout,
                if (default(10)) null else key as ((Int) -> Any)?,
                if (default(11)) PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal)
                else pageNestedScrollConnection ?: PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal),
                pageContent = pageContent as @Composable PagerScope.(Int) -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
