/* Compose runtime's composable lambdas (ComposableLambdaKt) under the name a later renaming pass gave them (see config2/o4.kt). */
package com.raltevo.android.vhbuildertools.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.raltevo.android.vhbuildertools.config2.o4

object LambdaFactory {
    @JvmStatic fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = o4.s(composer, key, block)
    @JvmStatic fun composableLambdaInstance(block: Any, tracked: Boolean, key: Int): ComposableLambda = o4.t(block, tracked, key)
}
