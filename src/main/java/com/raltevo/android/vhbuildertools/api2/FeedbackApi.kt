/*
 * Lists user feedbacks filtered by anomaly ids and sends one feedback by its id.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedbacks
import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback

interface FeedbackApi {

    /**
     * Retrofit adds one anomalies query parameter per list element, so an empty list adds none.
     */
    @GET("user/feedbacks")
    suspend fun getFeedbacks(@Query("anomalies") anomalies: List<String>): Feedbacks

    @POST("user/feedbacks/{feedbackId}")
    suspend fun sendFeedback(@Path("feedbackId") feedbackId: String, @Body userFeedback: UserFeedback)
}
