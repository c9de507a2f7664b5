/*
 * Dispatches a one-argument callback to callbacks by caseIndex: case 0 passes field a of an f1.d
 * to c, and any other case passes o4.P(tap, false) to f before calling tap.a(); it always returns
 * Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.f0

import com.raltevo.android.vhbuildertools.config2.o4

internal class ActionCallback(
    val callbacks: p1,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
                0 -> {
                    callbacks.c((value as com.raltevo.android.vhbuildertools.f1.d).a)
                }
                else -> {
                    val tap = value as com.raltevo.android.vhbuildertools.q1.t
                    callbacks.f(o4.P(tap, false))
                    tap.a()
                }
            }
        return Unit
    }
}
