/* Compose runtime's composableLambda/composableLambdaInstance under the class name a later renaming pass gave them (as o4.s/o4.t). */
package com.raltevo.android.vhbuildertools.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.raltevo.android.vhbuildertools.config2.o4

object ComposableLambdas {
    @JvmStatic fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = o4.s(composer, key, block)
    @JvmStatic fun composableLambdaInstance(block: Any, tracked: Boolean, key: Int): ComposableLambda = o4.t(block, tracked, key)
}
