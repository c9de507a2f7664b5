package com.raltevo.android.vhbuildertools.anomalies2

class FetchEventLambda(
    private val store: AnomalyRemoteSource,
    private val key: String
) {

    /**
     * Each call queries again; nothing is cached here.
     */
    suspend operator fun invoke() = store.api.queryAllAnomalies(key)
}
