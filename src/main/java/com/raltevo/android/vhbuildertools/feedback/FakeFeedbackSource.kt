/*
 * Answers FeedbackApi calls without the network: both methods return LsdkResult.Success at once,
 * so callers' failure branches are never taken in this mode.
 */
package com.raltevo.android.vhbuildertools.feedback

import com.raltevo.android.vhbuildertools.api.FeedbackApi
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback

/**
 * Mock-mode FeedbackApi: one fixed sample feedback is asked for; submitting always succeeds.
 */
class FakeFeedbackSource : FeedbackApi {

    /**
     * anomalyId and feedback are ignored and nothing is stored, so later calls to sendFeedbacks
     * still return the same sample.
     */
    override suspend fun submitFeedback(anomalyId: String, feedback: UserFeedback): LsdkResult<NoValue> =
        LsdkResult.Success()

    /**
     * The argument is never read: null, empty or any list yields the same non-null Feedback.
     */
    override suspend fun sendFeedbacks(feedbacks: List<String>?): LsdkResult<Feedback?> =
        LsdkResult.Success(Feedback("sample", 4, 500))
}
