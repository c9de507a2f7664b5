/*
 * Adapts a config API from the api2 package to both ConfigApi and AppInfoProvider. getConfig hands
 * apiCall a fetch lambda built around this instance, together with the caller's coroutine
 * continuation.
 */
package com.raltevo.android.vhbuildertools.appinfo;

import com.raltevo.android.vhbuildertools.api.ConfigApi;
import com.raltevo.android.vhbuildertools.repository.AppInfoProvider;
import com.raltevo.android.vhbuildertools.logging.ApiCallKt;

import kotlin.coroutines.Continuation;

public final class SuspendFetcher implements ConfigApi, AppInfoProvider {
    public final com.raltevo.android.vhbuildertools.api2.ConfigApi source;

    public SuspendFetcher(com.raltevo.android.vhbuildertools.api2.ConfigApi source) {
        this.source = source;
    }

    @Override
    public final Object getConfig(final Continuation continuation) {
        // Whatever apiCall returns for this continuation is passed back to the caller unchanged.
        return ApiCallKt.apiCall(new FetchAppInfoLambda(this), continuation);
    }
}
