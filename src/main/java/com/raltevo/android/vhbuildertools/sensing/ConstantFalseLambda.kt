package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers

// Creates the state holder, starting at false
object ConstantFalseLambda: () -> Any? {
    override fun invoke(): Any? {
        // Typed Any? to fit the () -> Any? signature this object implements.
        return ComposeHelpers.stateOf(false)
    }
}
