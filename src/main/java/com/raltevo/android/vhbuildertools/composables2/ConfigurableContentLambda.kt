/*
 * Holds a Dimens, a size and flag bits as a function of a composer and an Int, so the content can
 * be drawn later; each call picks one of two CoroutineLauncher sized-dimens contents by mode.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.o0.*

class ConfigurableContentLambda(
    private val state: Dimens,
    private val size: Float,
    private val changedFlags: Int,
    private val mode: Int
) : (k, Int) -> Unit {

    private fun renderContent(composer: k, changed: Int){
        when(mode){
            // Mode 0 picks the first content; every other value, negatives included, picks the
            // second. changedFlags gets its lowest bit set before going through b.D, so 4 becomes
            // 5.
            0 -> {CoroutineLauncher.FirstSizedDimensContent(state, size, composer, b.D(changedFlags or 1))}
            else -> {CoroutineLauncher.SecondSizedDimensContent(state, size, composer, b.D(changedFlags or 1))}
        }
    }

    override fun invoke(composer: k, changed: Int) {
        renderContent(composer, changed)
    }
}
