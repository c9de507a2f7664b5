/*
 * Adapts the api2 AnomalyApi repository to the AnomalyApi interface for Kotlin coroutine callers.
 * Each method builds a small lambda object that holds this source and any argument. It hands that
 * object, with the caller's Continuation, to an ApiCallKt helper and returns whatever the helper
 * returns. Under the suspend calling convention, that result may be a suspension marker rather
 * than the final value.
 */
package com.raltevo.android.vhbuildertools.anomalies2;

import eu.obvavik.lsdk.api.NoValue;
import com.raltevo.android.vhbuildertools.api.AnomalyApi;
import com.raltevo.android.vhbuildertools.logging.ApiCallKt;
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.ResolveAnomaly;

import kotlin.coroutines.Continuation;

public final class AnomalyRemoteSource implements AnomalyApi {
    /**
     * Held for the lambdas; no method here calls it directly, each passes this instead.
     */
    public final com.raltevo.android.vhbuildertools.api2.AnomalyApi repository;

    public AnomalyRemoteSource(com.raltevo.android.vhbuildertools.api2.AnomalyApi anomalyRepository) {
        this.repository = anomalyRepository;
    }

    @Override
    public final Object getAnomaly(final String uuid, Continuation continuation) {
        return ApiCallKt.apiCall(new StoreEventLambda(this, uuid), continuation);
    }

    @Override
    public final Object resolveAnomaly(final ResolveAnomaly response, Continuation continuation) {
        // Unlike the other calls, this goes through mapApiResult, with a Unit-to-NoValue mapper as its first
        // argument.
        return ApiCallKt.mapApiResult((kotlin.jvm.functions.Function1<Object, Object>) unit -> NoValue.INSTANCE, new ResolveAnomalyLambda(this, response), continuation);
    }

    @Override
    public final Object getAnomalies(Continuation continuation) {
        return ApiCallKt.apiCall(new FlushEventsLambda(this), continuation);
    }

    @Override
    public final Object deleteAnomaly(final String uuid, Continuation continuation) {
        // Takes the same apiCall path as getAnomaly, with the uuid carried by a FetchEventLambda.
        return ApiCallKt.apiCall(new FetchEventLambda(this, uuid), continuation);
    }
}
