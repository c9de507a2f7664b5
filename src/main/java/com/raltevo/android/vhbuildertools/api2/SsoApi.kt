/*
 * Logs in to an SSO service with a form-encoded username and password. It then reads the user's
 * contacts and details using an Authorization header that the caller supplies.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoLogin
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoUserContacts
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoUserDetail

interface SsoApi {
    @FormUrlEncoded
    @POST("login")
    suspend fun ssoLogin(
        @Field("username") username: String,
        @Field("password") password: String
    ): SsoLogin

    /**
     * The header value is sent exactly as passed, and nothing here adds a scheme prefix.
     */
    @GET("api/priv/contesto-utente/v1/me/recapiti")
    suspend fun getContacts(@Header("Authorization") token: String): SsoUserContacts

    @GET("api/priv/contesto-utente/v1/me/utente")
    suspend fun getUserDetail(@Header("Authorization") token: String): SsoUserDetail
}
