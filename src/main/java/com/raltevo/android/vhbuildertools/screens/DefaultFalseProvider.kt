/*
 * Returns what ComposeHelpers.stateOf builds from false, on every invocation.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers

object DefaultFalseProvider : Function0<Any?> {
    override fun invoke(): Any? = ComposeHelpers.stateOf(false)
}
