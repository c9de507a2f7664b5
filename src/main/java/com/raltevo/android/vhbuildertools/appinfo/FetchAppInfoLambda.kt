package com.raltevo.android.vhbuildertools.appinfo

class FetchAppInfoLambda(
    private val config: RemoteAppInfoRepository
) {
    /**
     * Each call fetches again through config.source; nothing here caches the result.
     */
    suspend operator fun invoke() = config.source.getAppInfo()
}
