/*
 * Invoking it builds a state through ComposeHelpers.stateOf with the value false.
 */
package com.raltevo.android.vhbuildertools.tagtracking

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers

internal object FalseBooleanLambda {
    operator fun invoke() = ComposeHelpers.stateOf(false)
}
