/*
 * Exposes the repository's getLiveAnomalies call as a parameterless suspend function object
 * returning live anomalies.
 */
package com.raltevo.android.vhbuildertools.anomalies2

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyLive

class FlushEventsLambda(private val store: AnomalyRemoteSource) : suspend () -> List<AnomalyLive> {

    override suspend fun invoke() = store.repository.getLiveAnomalies()
}
