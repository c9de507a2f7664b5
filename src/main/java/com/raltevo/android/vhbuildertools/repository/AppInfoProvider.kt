package com.raltevo.android.vhbuildertools.repository

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.appInfo.AppInfoResponse

/**
 * Source of the app info (minimum version, maintenance) the splash gate reads: the remote one
 * asks the backend, the mock one reads the developer switches.
 */
interface AppInfoProvider {
    suspend fun getConfig(): LsdkResult<AppInfoResponse>
}
