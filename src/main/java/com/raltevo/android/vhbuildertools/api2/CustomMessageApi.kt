/*
 * Reads a custom message by id and posts an action against it. The same id goes as a query
 * parameter on the read and as a path segment on the update.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

interface CustomMessageApi {
    @GET("message")
    suspend fun getCustomMessage(@Query("id") notificationId: String): CustomMessage

    @POST("message/{id}")
    suspend fun updateCustomMessage(
        @Path("id") notificationId: String,
        @Body action: CustomActionType
    )
}
