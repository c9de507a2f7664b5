/*
 * Bridges the binder status callback to a result holder that stays fixed for the lifetime of the
 * stub.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.IStatusCallback;

/**
 * Forwards each Status received by the stub to the call's result holder.
 */
public final class StatusCallbackAdapter extends IStatusCallback.Stub {

    public final BaseImplementation.ResultHolder<Status> callback;

    public StatusCallbackAdapter(BaseImplementation.ResultHolder<Status> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Status status) {
        callback.setResult(status);
    }
}
