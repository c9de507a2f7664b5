package com.raltevo.android.vhbuildertools.api;

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.ResolveAnomaly;

import kotlin.coroutines.Continuation;

/** Api for anomaly service. */
public interface AnomalyApi {

    /**
     * Each method is a Kotlin suspend function whose Object return is the result or the suspension
     * marker.
     */
    Object getAnomalies(final Continuation continuation);

    Object getAnomaly(
        final String anomalyId,
        final Continuation continuation);

    Object deleteAnomaly(
        final String anomalyId,
        final Continuation continuation);

    Object resolveAnomaly(
        final ResolveAnomaly resolveAnomaly,
        final Continuation continuation);
}
