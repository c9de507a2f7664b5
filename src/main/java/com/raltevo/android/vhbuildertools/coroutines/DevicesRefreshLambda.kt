package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import com.raltevo.android.vhbuildertools.uk.ActiveState
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel

private suspend fun DevicesViewModel.devicesRefreshLambda(
    tag: CustomActionType2,
) {
    // ActiveState is emitted first, so observers see it before the request starts.
    saveResultState.emit(ActiveState)
    sendTagRequest(tag)
    savePreferredTag(tag)
}
