package com.raltevo.android.vhbuildertools.custommessage

import com.raltevo.android.vhbuildertools.api.CustomMessageApi
import com.raltevo.android.vhbuildertools.logging.apiCall
import com.raltevo.android.vhbuildertools.xi.FetchSuspendLambda
import com.raltevo.android.vhbuildertools.xi.SendActionSuspendLambda
import com.raltevo.android.vhbuildertools.api2.CustomMessageApi as CustomMessageService

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

/**
 * Custom messages from the backend (`message?id=`, `message/{id}`). A missing id or an answer
 * without a message is the error "getNotificationCustomMessage was null", which the handler takes
 * as nothing to show.
 */
class CustomMessageSource(val dataSource: CustomMessageService) : CustomMessageApi {

    override suspend fun sendMessage(messageUuid: String?): LsdkResult<CustomMessage> {
        messageUuid ?: return LsdkResult.Error(NULL_MESSAGE)
        return when (val result = apiCall(FetchSuspendLambda(this, messageUuid))) {
            is LsdkResult.Success -> (result.value as? CustomMessage)?.let { LsdkResult.Success(it) }
                ?: LsdkResult.Error(NULL_MESSAGE)
            is LsdkResult.Error -> result
        }
    }

    override suspend fun sendCustomAction(messageUuid: String?, type: CustomActionType): LsdkResult<Unit> {
        messageUuid ?: return LsdkResult.Error(NULL_MESSAGE)
        return apiCall(SendActionSuspendLambda(this, messageUuid, type))
    }

    private companion object {
        const val NULL_MESSAGE = "getNotificationCustomMessage was null"
    }
}
