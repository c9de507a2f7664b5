/*
 * Suspend calls to the anomaly service, each answering in an LsdkResult: the live anomalies, the
 * entries for one anomaly id, deleting an anomaly, and resolving one.
 */
package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomaliesModel
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyLive
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyTop3Model
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.ResolveAnomaly

/** Api for anomaly service. */
interface AnomalyApi {

    suspend fun getAnomalies(): LsdkResult<List<AnomalyLive>>

    /**
     * Answers with a list of AnomalyTop3Model for the single id, not one item.
     */
    suspend fun getAnomaly(
        anomalyId: String,
    ): LsdkResult<List<AnomalyTop3Model>>

    suspend fun deleteAnomaly(
        anomalyId: String,
    ): LsdkResult<AnomaliesModel>

    /**
     * Answers with NoValue, so callers read only whether the call succeeded.
     */
    suspend fun resolveAnomaly(
        resolveAnomaly: ResolveAnomaly,
    ): LsdkResult<NoValue>
}
