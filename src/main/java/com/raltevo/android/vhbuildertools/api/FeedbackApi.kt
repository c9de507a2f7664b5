package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback

interface FeedbackApi {

    suspend fun submitFeedback(
        anomalyId: String,
        feedback: UserFeedback,
    ): LsdkResult<NoValue>

    /**
     * Sends the codes of the failing checks (null when every check passes) and gets back the
     * feedback the user is asked for, if any.
     */
    suspend fun sendFeedbacks(
        feedbacks: List<String>?,
    ): LsdkResult<Feedback?>
}
