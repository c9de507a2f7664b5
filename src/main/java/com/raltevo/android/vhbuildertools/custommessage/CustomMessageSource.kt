package com.raltevo.android.vhbuildertools.custommessage

import com.raltevo.android.vhbuildertools.api.CustomMessageApi
import com.raltevo.android.vhbuildertools.logging.apiCall
import com.raltevo.android.vhbuildertools.logging.mapApiResult
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

/**
 * Network-backed CustomMessageApi: loads the message a notification points at and posts back the
 * action the user took on it.
 */
class CustomMessageSource(
    val dataSource: com.raltevo.android.vhbuildertools.api2.CustomMessageApi,
) : CustomMessageApi {

    /**
     * A call that succeeds without a body (or no notification to load) comes back as the error
     * text CustomMessageHandler treats as "nothing to show".
     */
    override suspend fun sendMessage(messageUuid: String?): LsdkResult<CustomMessage> {
        val id = messageUuid ?: return LsdkResult.Error(NO_MESSAGE)
        return when (val result = apiCall { dataSource.getCustomMessage(id) as CustomMessage? }) {
            is LsdkResult.Success -> result.value?.let { LsdkResult.Success(it) } ?: LsdkResult.Error(NO_MESSAGE)
            is LsdkResult.Error -> result
        }
    }

    override suspend fun sendCustomAction(messageUuid: String?, type: CustomActionType): LsdkResult<NoValue> {
        val id = messageUuid ?: return LsdkResult.Error(NO_MESSAGE)
        return mapApiResult({ _: Unit -> NoValue }) { dataSource.updateCustomMessage(id, type) }
    }

    private companion object {
        const val NO_MESSAGE = "getNotificationCustomMessage was null"
    }
}
