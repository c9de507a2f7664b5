package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

interface CustomMessageApi {

    /**
     * Suspend calls: compiled, the caller's continuation is the last parameter, as Java callers
     * and implementations see them.
     */
    suspend fun sendMessage(messageUuid: String?): LsdkResult<CustomMessage>

    suspend fun sendCustomAction(messageUuid: String?, type: CustomActionType): LsdkResult<Unit>
}
