/*
 * Captures one ResolveAnomaly and passes it to the repository's resolveAnomaly when invoked,
 * returning Unit instead of the call's result.
 */
package com.raltevo.android.vhbuildertools.anomalies2

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.ResolveAnomaly

class ResolveAnomalyLambda(private val store: AnomalyRemoteSource, private val anomaly: ResolveAnomaly) : suspend () -> Unit {

    override suspend fun invoke() {
        store.repository.resolveAnomaly(anomaly)
    }
}
