/*
 * Returns a fixed successful result holding an InviteFriendsModel built from "test", without
 * suspending or touching the continuation.
 */
package com.raltevo.android.vhbuildertools.cj;

import kotlin.coroutines.Continuation;
import com.raltevo.android.vhbuildertools.api.DataApi;

import eu.obvavik.lsdk.api.LsdkResult;
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.InviteFriendsModel;

public final class InviteFriendsFetcher implements DataApi {

    @Override
    public final Object submit(Continuation continuation) {
        return new LsdkResult.Success(new InviteFriendsModel("test"));
    }
}
