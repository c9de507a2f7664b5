/*
 * Runs one pager fling in two phases that share a float ref holding the distance still to travel.
 * First it predicts how far a decay animation would carry the velocity, turns that into a target
 * page kept within a page limit, and approaches that distance through Fling.approach. It then
 * chooses a snap offset from the offsets of the visible pages, going by the leftover velocity or,
 * when that velocity is below the threshold, by the position inside the page, and animates to it
 * with the owner's snap spec.
 */
package com.raltevo.android.vhbuildertools.fling

import com.raltevo.android.vhbuildertools.animation.DecayCalculator
import com.raltevo.android.vhbuildertools.animation.FloatVector
import com.raltevo.android.vhbuildertools.animutil.AnimationSpecs
import com.raltevo.android.vhbuildertools.coroutines.ComposeErrors
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.gestures.ScrollTarget
import com.raltevo.android.vhbuildertools.pager.FlingPageLimit
import com.raltevo.android.vhbuildertools.pager.PageItem
import com.raltevo.android.vhbuildertools.pager.ScaffoldState
import com.raltevo.android.vhbuildertools.pager.snapPositionalThreshold
import kotlin.jvm.internal.Ref

class FlingStepLambda(
    private val owner: Fling,
    private val decayRate: Float,
    private val onUpdate: (Float) -> Unit,
    private val vectorConverter: ScrollTarget,
) {
    suspend fun invoke(scope: CoroutineScope): Any? {
        val state = owner.scope as ScaffoldState
        val pager = state.pagerState
        val pageSize = pager.pageSize()
        // This is one page plus its spacing, the unit that converts pixel distances into page
        // counts.
        val pageOffset = pager.pageSpacing() + pageSize

        // Calculate raw target offset
        val decayTarget = (DecayCalculator(state.decay.spec).targetValue(FloatVector(0.0f), FloatVector(decayRate)) as FloatVector).value
        val firstIndex = if (decayRate < 0.0f) pager.currentPage() + 1 else pager.currentPage()
        // For example, a decay target of 250 with a page offset of 100 truncates to 2 pages, so
        // current page 3 with a positive rate gives page 5.
        val target = (decayTarget / pageOffset).toInt() + firstIndex
        val coerced = target.coerceIn(0, pager.maxPage())
        pager.pageSize()
        pager.pageSpacing()
        val pageLimit = (state.flingLimit as FlingPageLimit).pages

        // Limit the target to the allowed number of pages
        val distance = (Math.abs((coerced.coerceIn(firstIndex - pageLimit, pageLimit + firstIndex).coerceIn(0, pager.maxPage()) - firstIndex) * pageOffset) - pageOffset).coerceAtLeast(0)
        val magnitude = (if (distance == 0) distance.toFloat() else distance * Math.signum(decayRate)).let { kotlin.math.abs(it) }
        val step = Math.signum(decayRate) * magnitude

        // A ref lets the approach lambda and the snap lambda both subtract from the same remaining
        // distance.
        val remaining = Ref.FloatRef()
        remaining.element = step

        onUpdate(step)

        val result = Fling.approach(owner, vectorConverter, remaining.element, decayRate, { delta ->
            remaining.element -= delta
            onUpdate(remaining.element)
        })

        val velocity = (result.velocity() as Number).toFloat()
        val snapInfo = owner.scope as ScaffoldState

        // Nearest page offsets before and after the snap position
        val pages = snapInfo.layoutInfo().visiblePages()
        // Starting at the infinities lets any page replace them: snapOffset becomes the largest
        // offset at or below 0 and nextOffset the smallest at or above 0. A page sitting exactly
        // at 0 sets both.
        var snapOffset = Float.NEGATIVE_INFINITY
        var nextOffset = Float.POSITIVE_INFINITY
        for (index in 0 until pages.size) {
            val offset = (pages[index] as PageItem).offset.toFloat() - 0
            if (offset <= 0.0f && offset > snapOffset) {
                snapOffset = offset
            }
            if (offset >= 0.0f && offset < nextOffset) {
                nextOffset = offset
            }
        }

        val pagerState = snapInfo.pagerState
        val scrollingBackward = ComposeErrors.currentOffset(pagerState) < 0.0f
        val pagesScrolled = ComposeErrors.currentOffset(pagerState) / snapInfo.layoutInfo().pageSize()
        // The fractional part keeps its sign, so -1.3 pages gives -0.3.
        val fraction = pagesScrolled - pagesScrolled.toInt()
        val density = pagerState.density

        // 0: below the fling threshold, 1: forward, 2: backward
        val direction = if (Math.abs(velocity) < density.toPixels(flingVelocityThreshold)) {
            0
        } else if (velocity > 0.0f) {
            1
        } else {
            2
        }
        if (direction == 0) {
            // With low velocity, passing positionalThreshold or the offset-fraction limit picks a
            // side by direction. Otherwise the nearer offset wins, and a tie goes to nextOffset.
            val useNext = if (Math.abs(fraction) > snapInfo.positionalThreshold) {
                scrollingBackward
            } else if (Math.abs(pagerState.offsetFraction()) >= Math.abs(Math.min(pagerState.density.toPixels(snapPositionalThreshold), pagerState.pageSize() / 2.0f) / pagerState.pageSize())) {
                !scrollingBackward
            } else {
                !(Math.abs(snapOffset) < Math.abs(nextOffset))
            }
            if (useNext) {
                snapOffset = nextOffset
            }
        } else if (direction != 1) {
            if (direction != 2) {
                snapOffset = 0.0f
            }
        } else {
            snapOffset = nextOffset
        }
        // An infinite offset means no visible page lay on that side, so the snap falls back to 0.
        if (!(snapOffset != Float.POSITIVE_INFINITY && snapOffset != Float.NEGATIVE_INFINITY)) {
            snapOffset = 0.0f
        }
        remaining.element = snapOffset

        // The snap phase uses the same bookkeeping as the approach, taking each consumed delta off
        // the remaining distance and reporting the rest.
        return animateToTarget(vectorConverter, snapOffset, snapOffset, AnimationSpecs.copyState(result, 0.0f, 0.0f, 30), owner.snapAnimationSpec, { delta ->
            remaining.element -= delta
            onUpdate(remaining.element)
        })
    }
}
