package com.raltevo.android.vhbuildertools.custommessage

import com.raltevo.android.vhbuildertools.api.CustomMessageApi

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionMessage
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

/**
 * Mock-mode custom messages: any id gets one sample message, and every action is accepted.
 */
class FakeCustomMessageSource : CustomMessageApi {

    override suspend fun sendMessage(messageUuid: String?): LsdkResult<CustomMessage> =
        LsdkResult.Success(
            CustomMessage(
                messageUuid ?: "mock",
                "Messaggio di prova",
                "<p>Messaggio di prova</p>",
                listOf(CustomActionMessage(CustomActionTypes.PRIMARY_ACTION.name, "OK", null, null)),
            )
        )

    override suspend fun sendCustomAction(messageUuid: String?, type: CustomActionType): LsdkResult<Unit> =
        LsdkResult.Success(Unit)
}
