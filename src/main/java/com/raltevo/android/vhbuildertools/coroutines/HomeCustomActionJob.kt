/*
 * Passes a custom action notification for a tag to the view model's shared state, with the
 * completion callback unchanged.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

suspend fun HomeViewModel.runHomeCustomAction(
    tagId: String,
    actionType: CustomActionTypes,
    onComplete: () -> Unit
) {
    sharedState.markNotificationReceived(
        tagId,
        actionType,
        onComplete
    )
}
