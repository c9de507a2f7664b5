/*
 * Runs onClick, then writes state, picked by variant: 0 and 2 need a non-null onClick and clear
 * state, 1 allows null, and others set state true.
 */
package com.raltevo.android.vhbuildertools.zh

import com.raltevo.android.vhbuildertools.o0.h1

class DismissAction(
    private val onClick: (() -> Unit)?,
    private val state: h1<Boolean>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                onClick!!.invoke()
                state.value = false
            }

            1 -> {
                // A null onClick is skipped here, but state still becomes false.
                onClick?.invoke()
                state.value = false
            }

            2 -> {
                onClick!!.invoke()
                state.value = false
            }

            else -> {
                onClick!!.invoke()
                state.value = true
            }
        }
    }
}
