/*
 * Plain stand-ins for androidx.core's text-direction algorithm (private in the served core) and, under the
 * names common.ProcessConfigHelper calls: the served heuristics holder, whose class the copy's inlined
 * first-strong check touches before it runs, and the platform magnifier its factory makes.
 */
package com.raltevo.android.vhbuildertools.text

import android.view.View
import android.widget.Magnifier
import androidx.core.text.TextDirectionHeuristicCompat
import androidx.core.text.TextDirectionHeuristicsCompat

/** 0 when the first count characters read right-to-left, 1 left-to-right, 2 when none decides. */
interface DirectionAlgorithm {
    fun getTextDirection(text: CharSequence, count: Int): Int
}

object DirectionHeuristics {
    /** The served first-strong heuristic, which decides by the algorithm above. */
    @JvmStatic val defaultHeuristic: TextDirectionHeuristicCompat get() = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR
}

object PlatformCompat {
    /** Nothing to prepare: the served platform magnifier needs no set-up before it is made. */
    @JvmStatic fun prepare() {}

    @JvmStatic fun createMagnifier(view: View): Magnifier = Magnifier(view)
}
