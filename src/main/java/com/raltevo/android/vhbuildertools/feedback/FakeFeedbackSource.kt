package com.raltevo.android.vhbuildertools.feedback

import com.raltevo.android.vhbuildertools.api.FeedbackApi

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedbacks
import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback

/**
 * Mock-mode feedback: one feedback is asked for whenever a check fails, and answers are accepted.
 */
class FakeFeedbackSource : FeedbackApi {

    override suspend fun submitFeedback(anomalyId: String, feedback: UserFeedback): LsdkResult<Unit> =
        LsdkResult.Success(Unit)

    override suspend fun sendFeedback(feedbacks: List<String>?): LsdkResult<Feedbacks> =
        LsdkResult.Success(Feedbacks(if (feedbacks.isNullOrEmpty()) emptyList() else listOf(Feedback("mock", 4, 500))))
}
