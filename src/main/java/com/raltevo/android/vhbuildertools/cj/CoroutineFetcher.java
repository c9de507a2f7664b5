package com.raltevo.android.vhbuildertools.cj;

import com.raltevo.android.vhbuildertools.coroutines.HomeViewModelContinuation2;
import com.raltevo.android.vhbuildertools.api.DataApi;
import com.raltevo.android.vhbuildertools.api2.InviteFriendsApi;

/**
 * Each submit builds a new InviteFriendsCall around this fetcher and returns whatever vj.c.d gives
 * back for it and the continuation.
 */
public final class CoroutineFetcher implements DataApi {

    public final InviteFriendsApi source;

    public CoroutineFetcher(InviteFriendsApi source) {
        this.source = source;
    }

    @Override
    public final Object submit(HomeViewModelContinuation2 continuation) {
        // Runs the request block with the caller's continuation.
        return com.raltevo.android.vhbuildertools.vj.c.d(new InviteFriendsCall(this, null), continuation);
    }
}
