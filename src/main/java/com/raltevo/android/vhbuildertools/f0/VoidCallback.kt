/*
 * Calls callbacks.b() for case 0 and callbacks.a() for any other index, then returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.f0

internal class VoidCallback(
    val callbacks: p1,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
                0 -> callbacks.b()
                else -> callbacks.a()
            }
        return Unit
    }
}
