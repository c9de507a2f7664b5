package com.raltevo.android.vhbuildertools.apiinternal;

import com.raltevo.android.vhbuildertools.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result whose result for a given Status is that Status.
 */
public final class StatusPendingResult extends BasePendingResult {

    public StatusPendingResult(ResultHandler handler) {
        super(handler);
    }

    @Override
    public final Result c2(Status status) {
        return status;
    }
}
