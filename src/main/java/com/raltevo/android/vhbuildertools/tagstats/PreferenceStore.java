/*
 * Implements LookupApi by wrapping each lookup in ApiCallKt.apiCall, which receives a FetchLambda
 * built from this store and the key string.
 */
package com.raltevo.android.vhbuildertools.tagstats;

import com.raltevo.android.vhbuildertools.logging.ApiCallKt;
import com.raltevo.android.vhbuildertools.api.LookupApi;
import com.raltevo.android.vhbuildertools.api2.TagStatsApi;

import kotlin.coroutines.Continuation;

public final class PreferenceStore implements LookupApi {
    public final TagStatsApi storage;

    public PreferenceStore(TagStatsApi storage) {
        this.storage = storage;
    }

    @Override // com.raltevo.android.vhbuildertools.api.LookupApi
    public final Object lookup(String str, Continuation continuation) {
        // Whatever apiCall returns, including COROUTINE_SUSPENDED, goes back to the caller
        // unchanged.
        return ApiCallKt.apiCall(new FetchLambda(this, str), continuation);
    }
}
