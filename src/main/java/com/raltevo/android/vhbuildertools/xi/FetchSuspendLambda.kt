package com.raltevo.android.vhbuildertools.xi

import com.raltevo.android.vhbuildertools.custommessage.CustomMessageSource as CustomMessageStore

/**
 * Suspend lambda returning whatever getCustomMessage yields for customMessageKey, unchanged.
 */
class FetchSuspendLambda(val api: CustomMessageStore, val customMessageKey: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val result = api.dataSource.getCustomMessage(customMessageKey)
        return result
    }
}
