/*
 * Compose foundation's PagerState under the release build's shrunk name pager.l0: j() the current
 * page, h(page) the animated scroll to it.
 */
package com.raltevo.android.vhbuildertools.pager

import androidx.compose.foundation.pager.PagerState

typealias l0 = PagerState

fun PagerState.j(): Int = currentPage

suspend fun PagerState.h(page: Int) = animateScrollToPage(page)
