/*
 * Wraps a pending API operation as a call with feature id 1. It runs the operation on the
 * connection's client and routes each failure into the operation as a failed Status. Runtime
 * exceptions become status 10. A failure report that is itself rejected is logged instead of
 * thrown. setResultCallback records the operation in a Pending holder and registers a
 * RemovalCallback, which drops the entry once the result arrives.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.raltevo.android.vhbuildertools.synctrip.Pending;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;

public final class ResultReportingCall extends ApiCallWrapper {

    public final BaseImplementation.ApiMethodImpl pendingOperation;

    public ResultReportingCall(BaseImplementation.ApiMethodImpl pendingOperation) {
        super(1);
        this.pendingOperation = pendingOperation;
    }

    @Override
    public final void setFailedStatus(Status status) {
        try {
            BaseImplementation.ApiMethodImpl result = this.pendingOperation;
            // Reporting requires a status code above zero. A zero or negative code fails the check
            // and is only logged.
            Preconditions.checkState(!(status.getStatusCode() <= 0),
                    "Failed result must not be success");
            result.setFailedResult(status);
        } catch (IllegalStateException e2) {
            Log.w("ApiCallRunner", "Exception reporting failure", e2);
        }
    }

    @Override
    public final void setFailedException(RuntimeException exception) {
        // Example: an IllegalArgumentException with message "bad" becomes Status(10,
        // "IllegalArgumentException: bad").
        Status status = new Status(
                10,
                exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
        try {
            BaseImplementation.ApiMethodImpl result = this.pendingOperation;
            Preconditions.checkState(!(status.getStatusCode() <= 0),
                    "Failed result must not be success");
            result.setFailedResult(status);
        } catch (IllegalStateException e2) {
            Log.w("ApiCallRunner", "Exception reporting failure", e2);
        }
    }

    @Override
    public final void runTask(ApiConnection client) throws DeadObjectException {
        try {
            BaseImplementation.ApiMethodImpl result = this.pendingOperation;
            Api.AnyClient apiClient = client.client;
            try {
                result.run(apiClient);
            } catch (DeadObjectException e2) {
                // Remote failures are reported as Status(8, message). DeadObjectException is
                // additionally rethrown.
                result.setFailedResult(new Status(8, e2.getLocalizedMessage()));
                throw e2;
            } catch (RemoteException e22) {
                result.setFailedResult(new Status(8, e22.getLocalizedMessage()));
            }

        } catch (RuntimeException e) {
            setFailedException(e);
        }
    }

    @Override
    public final void setResultCallback(final Pending holder,
            boolean fail) {
        // The operation is the key and the flag is stored as its value.
        holder.entries.put(pendingOperation, fail);

        // The listener removes this entry on completion; without it the map would keep finished
        // operations.
        pendingOperation.addStatusListener(new RemovalCallback(holder, pendingOperation));
    }

}
