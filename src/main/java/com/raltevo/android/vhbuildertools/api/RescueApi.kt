/*
 * Bodyguard calls addressed by vhaId: a request carries a BodyguardRequest and yields no payload,
 * while a cancellation yields a BodyguardResponse.
 */
package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest
import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardResponse

interface RescueApi {

    /**
     * cancelBodyguard needs only vhaId, while requestBodyguard also sends a body.
     */
    suspend fun requestBodyguard(vhaId: String, body: BodyguardRequest): LsdkResult<NoValue>

    suspend fun cancelBodyguard(vhaId: String): LsdkResult<BodyguardResponse>
}
