package com.raltevo.android.vhbuildertools.xi

import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType

/**
 * Suspend lambda that sends customActionType for customMessageKey and catches no failure.
 */
class SendActionSuspendLambda(val api: CustomMessageStore, val customMessageKey: String, val customActionType: CustomActionType) : suspend () -> Unit {
    override suspend fun invoke() {
        api.dataSource.sendCustomAction(customMessageKey, customActionType)
    }
}
