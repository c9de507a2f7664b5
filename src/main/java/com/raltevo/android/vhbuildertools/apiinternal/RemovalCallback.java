/*
 * Once a pending result reports its final status, removes that result from the Pending holder's
 * entries, so the holder tracks only unfinished calls.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.raltevo.android.vhbuildertools.synctrip.Pending;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class RemovalCallback implements PendingResult.StatusListener {

    public final Pending pending;
    public final BasePendingResult pendingResult;
    @Override
    public final void onComplete(Status result) {
        pending.entries.remove(pendingResult);
    }

    public RemovalCallback(Pending pending, BaseImplementation.ApiMethodImpl pendingResult) {
        this.pending = pending;
        this.pendingResult = pendingResult;
    }
}
