package com.raltevo.android.vhbuildertools.custommessage

import com.raltevo.android.vhbuildertools.api.CustomMessageApi
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionMessage
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

/**
 * Mock-mode CustomMessageApi: one fixed sample message for any id; none without one, as the network
 * source answers (the text CustomMessageHandler reads as "nothing to show"); actions always succeed.
 */
class FakeCustomMessageSource : CustomMessageApi {

    override suspend fun sendMessage(messageUuid: String?): LsdkResult<CustomMessage> =
        if (messageUuid == null) LsdkResult.Error("getNotificationCustomMessage was null") else LsdkResult.Success(
            CustomMessage(
                messageUuid,
                "Messaggio di prova",
                "Testo del messaggio di prova.",
                listOf(CustomActionMessage("PRIMARY_ACTION", "OK", null, null)),
            )
        )

    override suspend fun sendCustomAction(messageUuid: String?, type: CustomActionType): LsdkResult<NoValue> =
        LsdkResult.Success()
}
