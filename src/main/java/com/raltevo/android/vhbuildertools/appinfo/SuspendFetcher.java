package com.raltevo.android.vhbuildertools.appinfo;

import com.raltevo.android.vhbuildertools.api.ConfigApi;
import com.raltevo.android.vhbuildertools.datasource.ConfigSource;
import com.raltevo.android.vhbuildertools.logging.ApiCallKt;

import kotlin.coroutines.Continuation;

public final class SuspendFetcher implements ConfigApi {
    public final ConfigSource source;

    public SuspendFetcher(ConfigSource source) {
        this.source = source;
    }

    @Override
    public final Object getConfig(final Continuation continuation) {
        return ApiCallKt.apiCall(new FetchConfigBlock(this, null), continuation);
    }
}
