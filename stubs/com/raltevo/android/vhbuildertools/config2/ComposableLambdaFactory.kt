/*
 * Compose runtime's composable-lambda factories under the readable names a later renaming pass
 * gave config2.o4: with a composer they remember the lambda in the composition
 * (composableLambda), with a tracked flag and key they make a singleton instance
 * (composableLambdaInstance).
 */
package com.raltevo.android.vhbuildertools.config2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaFactory {
    @JvmStatic fun create(composer: Composer, key: Int, block: Any): ComposableLambda = o4.s(composer, key, block)
    @JvmStatic fun create(block: Any, tracked: Boolean, key: Int): ComposableLambda = o4.t(block, tracked, key)
    @JvmStatic fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = o4.s(composer, key, block)
    @JvmStatic fun composableLambda(block: Any, tracked: Boolean, key: Int): ComposableLambda = o4.t(block, tracked, key)
    @JvmStatic fun rememberLambda(composer: Composer, key: Int, block: Any): ComposableLambda = o4.s(composer, key, block)
    @JvmStatic fun createLambda(block: Any, tracked: Boolean, key: Int): ComposableLambda = o4.t(block, tracked, key)
    @JvmStatic fun composableLambdaInstance(block: Any, tracked: Boolean, key: Int): ComposableLambda = o4.t(block, tracked, key)
    @JvmStatic fun lambdaInstance(block: Any, tracked: Boolean, key: Int): ComposableLambda = o4.t(block, tracked, key)

    // ConstraintLayout core's populateState (callbacks.ActionLambda case 4): the JSON read into the state.
    @JvmStatic fun dispatch(action: com.raltevo.android.vhbuildertools.functions.IntegerAction, store: androidx.constraintlayout.core.parser.CLObject, scope: androidx.constraintlayout.core.state.State) =
        androidx.constraintlayout.core.state.ConstraintSetParser.populateState(store, scope, androidx.constraintlayout.core.state.ConstraintSetParser.LayoutVariables())
}
