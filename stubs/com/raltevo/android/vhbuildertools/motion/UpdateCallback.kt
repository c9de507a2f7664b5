/*
 * The release build's merged callback class motion.UpdateCallback, in no file; the project creates only its kind 14,
 * the remaining-distance callback of the pager's fling (pager/AnimationRunner, a copy of foundation's
 * PagerWrapperFlingBehavior): a stand-in with that kind. It moves the pager's target page to where the distance
 * still to go ends, through PagerState's Kotlin-internal page size and updateTargetPage, reached with the compiler's
 * visibility suppression (as z4/o.kt does). The served updateTargetPage takes a scroll scope as its receiver and does
 * not use it; the callback holds none, so it hands one that scrolls nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package com.raltevo.android.vhbuildertools.motion

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.ScrollScope
import com.raltevo.android.vhbuildertools.pager.AnimationRunner
import kotlin.math.roundToInt

class UpdateCallback(private val owner: Any, private val kind: Int) : (Float) -> Unit {
    override fun invoke(remainingDistance: Float) {
        when (kind) {
            14 -> {
                val pagerState = (owner as AnimationRunner).source
                val pageSize = pagerState.pageSizeWithSpacing
                val pagesLeft = if (pageSize != 0) remainingDistance / pageSize else 0f
                with(pagerState) { NoScroll.updateTargetPage(pagesLeft.roundToInt() + currentPage) }
            }
        }
    }

    /** A scroll scope that scrolls nothing, as the receiver updateTargetPage asks for. */
    private object NoScroll : ScrollScope {
        override fun scrollBy(pixels: Float): Float = 0f
    }
}
