/*
 * Passes a custom action notification for a tag to the login view model's user session, with the
 * completion callback unchanged.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

suspend fun LoginViewModel.runLoginCustomAction(
    tag: String,
    actionType: CustomActionTypes,
    onComplete: () -> Unit
) {
    userSession.markNotificationReceived(
        tag,
        actionType,
        onComplete
    )
}
