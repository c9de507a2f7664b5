/*
 * Defers drawing a Dimens to one of fourteen CoroutineLauncher content functions, chosen by mode
 * when the function is invoked with a composer. Every branch receives the same state and the same
 * derived flag value, so mode is the only thing that changes the target.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.o0.*

class RouteDispatchLambda(
    private val state: Dimens,
    private val changedFlags: Int,
    private val mode : Int
) : (k, Int) -> Unit {

    private fun renderContent(composer: k, changed: Int){
        // Modes 0 through 12 map in order to the first through thirteenth functions. Mode 13 and
        // every other value, negatives included, reach FourteenthDimensContent.
        when(mode){
            // Setting the lowest bit of changedFlags before b.D is repeated on every branch; for
            // example, 6 becomes 7.
            0 -> {CoroutineLauncher.FirstDimensContent(state, composer, b.D(changedFlags or 1))}
            1 -> {CoroutineLauncher.SecondDimensContent(state, composer, b.D(changedFlags or 1))}
            2 -> {CoroutineLauncher.ThirdDimensContent(state, composer, b.D(changedFlags or 1))}
            3 -> {CoroutineLauncher.FourthDimensContent(state, composer, b.D(changedFlags or 1))}
            4 -> {CoroutineLauncher.FifthDimensContent(state, composer, b.D(changedFlags or 1))}
            5 -> {CoroutineLauncher.SixthDimensContent(state, composer, b.D(changedFlags or 1))}
            6 -> {CoroutineLauncher.SeventhDimensContent(state, composer, b.D(changedFlags or 1))}
            7 -> {CoroutineLauncher.EighthDimensContent(state, composer, b.D(changedFlags or 1))}
            8 -> {CoroutineLauncher.NinthDimensContent(state, composer, b.D(changedFlags or 1))}
            9 -> {CoroutineLauncher.TenthDimensContent(state, composer, b.D(changedFlags or 1))}
            10 -> {CoroutineLauncher.EleventhDimensContent(state, composer, b.D(changedFlags or 1))}
            11 -> {CoroutineLauncher.TwelfthDimensContent(state, composer, b.D(changedFlags or 1))}
            12 -> {CoroutineLauncher.ThirteenthDimensContent(state, composer, b.D(changedFlags or 1))}
            else -> {CoroutineLauncher.FourteenthDimensContent(state, composer, b.D(changedFlags or 1))}
        }
    }

    // mode is a val, so repeated calls on one instance always take the same branch.
    override fun invoke(composer: k, changed: Int) {
        renderContent(composer, changed)
    }
}
