/*
 * Wraps one getAnomalies call for a fixed key as a suspend function object that callers can invoke
 * later.
 */
package com.raltevo.android.vhbuildertools.anomalies2

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomaliesModel

class FetchEventLambda(
    private val store: AnomalyRemoteSource,
    private val key: String
) : suspend () -> AnomaliesModel {

    override suspend fun invoke() = store.repository.getAnomalies(key)
}
