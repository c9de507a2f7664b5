package com.raltevo.android.vhbuildertools.cj;

import com.raltevo.android.vhbuildertools.logging.ApiCallKt;
import kotlin.coroutines.Continuation;
import com.raltevo.android.vhbuildertools.api.DataApi;
import com.raltevo.android.vhbuildertools.api2.InviteFriendsApi;

/**
 * Each submit builds a new AwaitLambda around this fetcher and returns whatever apiCall gives
 * back for it and the continuation.
 */
public final class CoroutineFetcher implements DataApi {

    public final InviteFriendsApi source;

    public CoroutineFetcher(InviteFriendsApi source) {
        this.source = source;
    }

    @Override
    public final Object submit(Continuation continuation) {
        // Runs the request block with the caller's continuation.
        return ApiCallKt.apiCall(new AwaitLambda(this), continuation);
    }
}
