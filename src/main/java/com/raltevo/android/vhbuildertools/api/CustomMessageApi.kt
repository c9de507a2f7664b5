/*
 * Two suspend calls keyed by a nullable message UUID: sendMessage yields a CustomMessage, while
 * sendCustomAction reports a CustomActionType and yields no payload.
 */
package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

interface CustomMessageApi {

    /**
     * The caller's continuation comes last, as for every suspend call.
     */
    suspend fun sendMessage(messageUuid: String?): LsdkResult<CustomMessage>

    suspend fun sendCustomAction(messageUuid: String?, type: CustomActionType): LsdkResult<NoValue>
}
