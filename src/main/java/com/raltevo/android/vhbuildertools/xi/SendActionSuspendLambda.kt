/*
 * Packs a custom-message key and an action type into a no-argument suspend lambda that, when run,
 * passes both to the data source's update call and returns Unit.
 */
package com.raltevo.android.vhbuildertools.xi

import com.raltevo.android.vhbuildertools.custommessage.CustomMessageSource
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType

class SendActionSuspendLambda(val api: CustomMessageSource, val customMessageKey: String, val customActionType: CustomActionType) : suspend () -> Unit {
    override suspend fun invoke() {
        api.dataSource.updateCustomMessage(customMessageKey, customActionType)
    }
}
