/*
 * Compose foundation's PagerState factory under the name a later renaming pass gave it in the
 * pager package: ScrollState(currentPage, currentPageOffsetFraction, pageCount).
 */
package com.raltevo.android.vhbuildertools.pager

import androidx.compose.foundation.pager.PagerState

fun ScrollState(currentPage: Int, currentPageOffsetFraction: Float, pageCount: () -> Int): PagerState =
    PagerState(currentPage, currentPageOffsetFraction, pageCount)
