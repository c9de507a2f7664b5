package com.raltevo.android.vhbuildertools.feedback

import com.raltevo.android.vhbuildertools.api.FeedbackApi
import com.raltevo.android.vhbuildertools.logging.apiCall
import com.raltevo.android.vhbuildertools.api2.FeedbackApi as FeedbackService

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedbacks
import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback

/**
 * Feedback through the backend: the feedbacks asked for the failing checks (`user/feedbacks`,
 * none when every check passes) and the user's answer to one of them (`user/feedbacks/{id}`).
 */
class RemoteFeedbackSource(private val service: FeedbackService) : FeedbackApi {

    override suspend fun submitFeedback(anomalyId: String, feedback: UserFeedback): LsdkResult<Unit> =
        apiCall { service.sendFeedback(anomalyId, feedback) }

    override suspend fun sendFeedback(feedbacks: List<String>?): LsdkResult<Feedbacks> =
        apiCall { service.getFeedbacks(feedbacks.orEmpty()) }
}
