/*
 * Keeps a fixed set of layout arguments and, on each invoke, passes them with the given k value to
 * k1.g, followed by the adjusted changedFlags and defaultFlags.
 */
package com.raltevo.android.vhbuildertools.flowlayout

import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.ac.k1
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.*

class FlowRowLambda(
    private val modifier: m,
    private val sizeMode: SizeMode,
    private val arrangement: MainAxisAlignment,
    private val spacing: Float,
    private val crossAlignment: FlowCrossAxisAlignment,
    private val crossSpacing: Float,
    private val lastLineArrangement: MainAxisAlignment,
    private val content: Function2<k, Int, Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<k, Int, Unit> {
    override fun invoke(arg1: k, arg2: Int) {
        // Setting bit 0 keeps every other bit of changedFlags, so 4 becomes 5, while defaultFlags
        // is forwarded exactly as captured.
        val resolvedChangedFlags = changedFlags or 1
        k1.g(
            modifier,
            sizeMode,
            arrangement,
            spacing,
            crossAlignment,
            crossSpacing,
            lastLineArrangement,
            content,
            arg1,
            resolvedChangedFlags,
            defaultFlags
        )
    }
}
