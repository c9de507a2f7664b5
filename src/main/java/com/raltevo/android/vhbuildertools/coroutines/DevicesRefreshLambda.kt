package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.tags.CustomActionType2 as CustomActionType
import com.raltevo.android.vhbuildertools.uk.ActiveState as WorkInProgress
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel

private suspend fun DevicesViewModel.devicesRefreshLambda(
    tag: CustomActionType,
) {
    // WorkInProgress is emitted first, so observers see it before the request starts.
    saveResultState.emit(WorkInProgress)
    sendTagRequest(tag)
    savePreferredTag(tag)
}
