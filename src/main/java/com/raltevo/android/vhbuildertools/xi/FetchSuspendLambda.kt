/*
 * Wraps fetching the custom message stored under one key as a no-argument suspend lambda that
 * returns the data source's result.
 */
package com.raltevo.android.vhbuildertools.xi

import com.raltevo.android.vhbuildertools.custommessage.CustomMessageSource

class FetchSuspendLambda(val api: CustomMessageSource, val customMessageKey: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val result = api.dataSource.getCustomMessage(customMessageKey)
        return result
    }
}
