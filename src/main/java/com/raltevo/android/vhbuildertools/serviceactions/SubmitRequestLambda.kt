/*
 * Wraps a deferred submission of a bodyguard request for one key; nothing is sent until invoked,
 * and whatever the call returns is discarded.
 */
package com.raltevo.android.vhbuildertools.serviceactions

import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest

class SubmitRequestLambda(
    private val state: RescueRepositoryImpl,
    private val key: String,
    private val bodyguardRequest: BodyguardRequest
) : suspend () -> Unit {

    override suspend fun invoke() {
        state.api.setBodyguard(key, bodyguardRequest)
    }
}
