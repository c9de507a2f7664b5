/*
 * Each call passes null to ComposeHelpers.createState and returns what it creates.
 */
package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers

object DefaultValueLambda : () -> Any? {
    override fun invoke(): Any? = ComposeHelpers.createState(null)
}
