package com.raltevo.android.vhbuildertools.anomalies2

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.ResolveAnomaly

class ResolveAnomalyLambda(private val store: AnomalyRemoteSource, private val anomaly: ResolveAnomaly) {

    /**
     * Returns Unit, so any result from resolveAnomaly is discarded.
     */
    suspend operator fun invoke() {
        store.api.resolveAnomaly(anomaly)
    }
}
