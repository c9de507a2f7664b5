/*
 * A pending result whose result type is Status itself, so a failure is represented by returning
 * the failing status as the result.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {

    public StatusPendingResult(BasePendingResult.CallbackHandler handler) {
        super(handler);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
