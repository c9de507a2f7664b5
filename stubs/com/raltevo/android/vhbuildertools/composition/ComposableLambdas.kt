/* Compose runtime's composableLambdaInstance under the class name lambda.RouteLambda calls it by (see compose/ComposableLambdas.kt). */
package com.raltevo.android.vhbuildertools.composition

import androidx.compose.runtime.internal.ComposableLambda
import com.raltevo.android.vhbuildertools.config2.o4

object ComposableLambdas {
    @JvmStatic fun create(block: Any, tracked: Boolean, key: Int): ComposableLambda = o4.t(block, tracked, key)
}
