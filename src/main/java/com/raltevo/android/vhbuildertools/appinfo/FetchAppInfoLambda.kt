/*
 * Wraps the app-info fetch as a suspend function value, and each invocation delegates to
 * config.source.getAppInfo().
 */
package com.raltevo.android.vhbuildertools.appinfo

import com.raltevo.android.vhbuildertools.appinfo.SuspendFetcher
import eu.obvavik.lsdk.sampleapp.network.model.appInfo.AppInfoResponse

class FetchAppInfoLambda(
    private val config: SuspendFetcher
) : suspend () -> AppInfoResponse {
    override suspend operator fun invoke() = config.source.getAppInfo()
}
