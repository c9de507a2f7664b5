/*
 * Stores a target and a string, and passes the string to the target's a method whenever the action
 * runs.
 */
package com.raltevo.android.vhbuildertools.qk

import com.raltevo.android.vhbuildertools.lambda2.f1
import com.raltevo.android.vhbuildertools.lambda2.v2
import com.raltevo.android.vhbuildertools.lambda2.a

/**
 * Hands [text] to [target] when invoked.
 */
class TextSetterAction(
    val target: v2,
    val text: String,
    val kind: Int
) : Function0<Unit> {
    /**
     * Throws ClassCastException if target is not an f1.
     */
    override operator fun invoke() {
        (target as f1).a(text)
    }
}
