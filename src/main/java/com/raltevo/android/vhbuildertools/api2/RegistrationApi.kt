/*
 * Registers with the service and recovers credentials. Both POST a request body and return
 * LsdkAuthCredentials, so either path leaves the caller with the same credential shape.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.Body
import retrofit2.http.POST

import eu.obvavik.lsdk.sampleapp.network.model.LsdkAuthCredentials
import eu.obvavik.lsdk.sampleapp.network.model.LsdkRecoverCredentialsRequest
import eu.obvavik.lsdk.sampleapp.network.model.LsdkRegistration

interface RegistrationApi {

    @POST("registration")
    suspend fun register(@Body registrationRequest: LsdkRegistration): LsdkAuthCredentials

    @POST("recover_credentials")
    suspend fun recoverCredentials(@Body recoverCredentialsRequest: LsdkRecoverCredentialsRequest): LsdkAuthCredentials
}
