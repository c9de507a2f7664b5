package com.raltevo.android.vhbuildertools.apiinternal;

import com.raltevo.android.vhbuildertools.location.LocationStatusCallback;
import com.google.android.gms.common.api.Status;

/**
 * Forwards each Status received by the stub to the location status callback.
 */
public final class StatusCallbackAdapter extends StatusStub {

    public final StatusListener callback;

    public StatusCallbackAdapter(LocationStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Status status) {
        callback.onStatus(status);
    }
}
