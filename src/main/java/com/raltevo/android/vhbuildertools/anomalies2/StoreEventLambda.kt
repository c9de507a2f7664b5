/*
 * Binds a key to the repository's getLastAnomalies call, exposing it as a suspend function
 * returning AnomalyTop3Model items.
 */
package com.raltevo.android.vhbuildertools.anomalies2

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyTop3Model

class StoreEventLambda(private val store: AnomalyRemoteSource, private val key: String) : suspend () -> List<AnomalyTop3Model> {

    override suspend fun invoke() = store.repository.getLastAnomalies(key)
}
