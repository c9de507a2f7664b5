/*
 * Submits a comment and a rating with the session token. loadingState is ActiveState while the
 * call runs, then becomes FeedbackStateSuccess or ErrorResult(null).
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

suspend fun submitFeedback(model: HomeViewModel, sessionToken: String, userComment: String, userRating: Int) {
    model.loadingState.value = ActiveState
    val userFeedback = UserFeedback(userComment, userRating)
    val result = model.settingsStore.submitFeedback(sessionToken, userFeedback)
    if (result is LsdkResult.Success) {
        // Both outcomes set visibleState to true, so the outcome is shown whether submission
        // succeeded or failed; only the error branch logs the exception.
        model.visibleState.value = true
        model.loadingState.value = FeedbackStateSuccess
    }
    if (result is LsdkResult.Error) {
        model.visibleState.value = true
        model.loadingState.value = ErrorResult(null)
        AppLogger.error(result.exception)
    }
}
