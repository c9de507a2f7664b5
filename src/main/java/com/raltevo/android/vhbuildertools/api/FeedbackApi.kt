package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedbacks
import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback

interface FeedbackApi {

    suspend fun submitFeedback(
        anomalyId: String,
        feedback: UserFeedback,
    ): LsdkResult<Unit>

    suspend fun sendFeedback(
        feedbacks: List<String>?,
    ): LsdkResult<Feedbacks>
}
