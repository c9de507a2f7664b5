/*
 * Wraps a three-argument callback as a no-argument function: invoke calls runCallback, which
 * passes -1, an empty string and true to callback.
 */
package com.raltevo.android.vhbuildertools.feedback2

import kotlin.jvm.internal.Lambda

class FeedbackResultLambda(
    val callback: (Int, String, Boolean) -> Unit,
    val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        runCallback()
    }

    fun runCallback() {
        // Both branches pass the same values, so kind does not change the call that is made.
        when (kind) {
            0 -> {
                callback.invoke(
                    -1,
                    "",
                    true
                )
            }
            else -> {
                callback.invoke(
                    -1,
                    "",
                    true
                )
            }
        }
    }
}
