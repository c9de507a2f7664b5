/*
 * Declares the authentication endpoints: request an OTP, log in with it, override a session using
 * a header token, recover an old user, and log out.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.OverrideRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.RecoverOldUserRequest

interface LoginApi {
    @POST("auth/otp")
    suspend fun requestOtp(@Body loginRequest: GetOtpRequest): GetOtpResponse

    @POST("auth/login")
    suspend fun login(@Body otpRequest: LoginRequest): LoginResponse

    @POST("auth/override")
    suspend fun override(@Header("Override-Token") overrideToken: String, @Body overrideRequest: OverrideRequest): LoginResponse

    @POST("auth/recover-old-user")
    suspend fun recoverOldUser(@Body otpRequest: RecoverOldUserRequest): LoginResponse

    /**
     * Wraps the result in Response, so a non-2xx status comes back for the caller to inspect. The
     * other methods here throw it instead.
     */
    @POST("auth/logout")
    suspend fun logout(): Response<Void>
}
