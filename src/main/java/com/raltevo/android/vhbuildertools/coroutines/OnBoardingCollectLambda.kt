/*
 * Collects the view model's updates flow and calls onUpdate once for each emitted value.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.flowutils.collectWith
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

suspend fun OnBoardingCollectLambda(model: OnBoardingViewModel) {
    collectWith(model.updates) {
        model.onUpdate()
    }
}
