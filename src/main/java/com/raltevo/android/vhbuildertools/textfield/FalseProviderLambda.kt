/*
 * Supplies a new state holding false on each call, via ComposeHelpers.createState.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers

object FalseProviderLambda : Function0<Any> {
    override fun invoke(): Any {
        return ComposeHelpers.createState(false)
    }
}
