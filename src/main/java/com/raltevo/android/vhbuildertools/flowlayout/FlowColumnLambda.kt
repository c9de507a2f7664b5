/*
 * Keeps a fixed set of layout arguments and, on each invoke, hands all of them with the given k
 * value to k1.f, in the order they were captured.
 */
package com.raltevo.android.vhbuildertools.flowlayout

import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.ac.k1
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.*

class FlowColumnLambda(
    private val modifier: m,
    private val orientation: LayoutOrientation,
    private val sizeMode: SizeMode,
    private val arrangement: MainAxisAlignment,
    private val spacing: Float,
    private val crossAlignment: FlowCrossAxisAlignment,
    private val crossSpacing: Float,
    private val lastLineArrangement: MainAxisAlignment,
    private val content: Function2<k, Int, Unit>,
    private val changedFlags: Int
) : Function2<k, Int, Unit> {
    override fun invoke(arg1: k, arg2: Int) {
        // Only the lowest bit is forced on and the other captured bits pass through, so
        // changedFlags 6 becomes 7 and 7 stays 7.
        val resolvedChangedFlags = changedFlags or 1
        k1.f(
            modifier,
            orientation,
            sizeMode,
            arrangement,
            spacing,
            crossAlignment,
            crossSpacing,
            lastLineArrangement,
            content,
            arg1,
            resolvedChangedFlags
        )
    }
}
