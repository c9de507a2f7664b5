package com.raltevo.android.vhbuildertools.feedback

import com.raltevo.android.vhbuildertools.api.FeedbackApi
import com.raltevo.android.vhbuildertools.logging.mapApiResult
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedbacks
import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback

/**
 * Network-backed FeedbackApi: asks which feedback the user owes for the failing checks (the
 * first one is shown) and posts the user's rating for it.
 */
class RemoteFeedbackSource(
    private val service: com.raltevo.android.vhbuildertools.api2.FeedbackApi,
) : FeedbackApi {

    override suspend fun submitFeedback(anomalyId: String, feedback: UserFeedback): LsdkResult<NoValue> =
        mapApiResult({ _: Unit -> NoValue }) { service.sendFeedback(anomalyId, feedback) }

    override suspend fun sendFeedbacks(feedbacks: List<String>?): LsdkResult<Feedback?> =
        mapApiResult({ it: Feedbacks -> it.feedbacks.firstOrNull() }) { service.getFeedbacks(feedbacks.orEmpty()) }
}
