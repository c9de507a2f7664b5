package com.raltevo.android.vhbuildertools.anomalies2

class FlushEventsLambda(private val store: AnomalyRemoteSource) {

    /**
     * Unlike the other calls, this one is not scoped by a key.
     */
    suspend operator fun invoke() = store.api.flushAnomalies()
}
