/*
 * Compose runtime's composable-lambda factories under the release build's shrunk name config2.o4:
 * s = composableLambda (remembered in the composition), t = composableLambdaInstance (held in a
 * singleton).
 */
package com.raltevo.android.vhbuildertools.config2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object o4 {
    @JvmStatic
    fun s(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    @JvmStatic
    fun t(block: Any, tracked: Boolean, key: Int): ComposableLambda = composableLambdaInstance(key, tracked, block)
}
