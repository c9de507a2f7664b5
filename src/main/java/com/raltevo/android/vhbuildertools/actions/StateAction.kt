package com.raltevo.android.vhbuildertools.actions

import androidx.compose.runtime.State

/**
 * HomeScreen's action on the onboarding's request state: a failed request's dialog button runs
 * the retry its [ClickHandlerImpl] carries; any other state does nothing. (The same as
 * callbacks.DerivedStateLambda's case 6, whose file does not compile yet.)
 */
class StateAction(private val state: State<*>, private val mode: Int) : () -> Unit {
    override fun invoke() {
        (state.value as? ClickHandlerImpl)?.onClick?.invoke()
    }
}
