/*
 * Delegates to a new TagRecoveryLambda built on the view model and returns its result.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel

class TagRecoveryContinuation(private val viewModel: TagRecoveryViewModel) {
    suspend operator fun invoke(): Any? {
        // Runs the view model's recovery.
        return TagRecoveryLambda(viewModel)()
    }
}
