/*
 * Gates onboarding completion on the permission list. Any remaining entry sets a request error
 * with no id, while an empty list runs completion under the default error handler.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.actions.RequestErrorState
import com.raltevo.android.vhbuildertools.result.runWithDefaultHandler
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

internal suspend fun OnBoardingViewModel.onBoardingPermissionLambda(perms: ArrayList<*>) {
    if (perms.isNotEmpty()) {
        state.value = RequestErrorState(null)
    } else {
        runWithDefaultHandler(errorState) {
            onBoardingCompleteLambda(perms)
        }
    }
}
