package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.GET

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.InviteFriendsModel

interface InviteFriendsApi{
    /**
     * A non-2xx response throws HttpException rather than returning a model. The link is served at
     * the base URL itself: "." (Retrofit refuses an empty path).
     */
    @GET(".")
    suspend fun getInviteFriends(): InviteFriendsModel
}
