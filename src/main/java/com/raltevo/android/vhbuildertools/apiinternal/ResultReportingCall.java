package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.raltevo.android.vhbuildertools.clientinternal.ApiClient;
import com.raltevo.android.vhbuildertools.compose.ComposeUtils;
import com.raltevo.android.vhbuildertools.pending.PendingOperation;
import com.raltevo.android.vhbuildertools.pending.PendingOperationImpl;
import com.raltevo.android.vhbuildertools.synctrip.Pending;
import com.raltevo.android.vhbuildertools.validation.ViewModelScopes;
import com.google.android.gms.common.api.Status;

/**
 * Runs a PendingOperation on the connection's client and delivers any failure to it as a Status.
 */
public final class ResultReportingCall extends ApiCallWrapper {

    public final PendingOperation pendingOperation;

    public ResultReportingCall(PendingOperationImpl pendingOperation) {
        super(1);
        this.pendingOperation = pendingOperation;
    }

    @Override
    public final void setFailedStatus(Status status) {
        try {
            PendingOperation result = this.pendingOperation;
            ViewModelScopes.checkState("Failed result must not be success",
                    !(status.I <= 0));
            result.f2(status);
        } catch (IllegalStateException e2) {
            Log.w("ApiCallRunner", "Exception reporting failure", e2);
        }
    }

    @Override
    public final void setFailedException(RuntimeException exception) {
        // Exceptions become status 10 with the text "SimpleName: message", for example
        // "IllegalStateException: boom".
        Status status = new Status(
                10,
                ComposeUtils.format(
                        exception.getClass().getSimpleName(), ": ", exception.getLocalizedMessage()));
        try {
            PendingOperation result = this.pendingOperation;
            ViewModelScopes.checkState("Failed result must not be success",
                    !(status.I <= 0));
            result.f2(status);
        } catch (IllegalStateException e2) {
            Log.w("ApiCallRunner", "Exception reporting failure", e2);
        }
    }

    @Override
    public final void runTask(ApiConnection client) throws DeadObjectException {
        try {
            PendingOperation result = this.pendingOperation;
            ApiClient apiClient = client.client;
            try {
                result.executeWith(apiClient);
            } catch (DeadObjectException e2) {
                // Remote failures are reported as Status(1, 8, message). DeadObjectException is
                // additionally rethrown.
                result.f2(new Status(1, 8, e2.getLocalizedMessage(), null, null));
                throw e2;
            } catch (RemoteException e22) {
                result.f2(new Status(1, 8, e22.getLocalizedMessage(), null, null));
            }

        } catch (RuntimeException e) {
            setFailedException(e);
        }
    }

    @Override
    public final void setResultCallback(final Pending holder,
            boolean fail) {
        // The entry must be added before the removal callback is registered, so a callback that
        // fires at once still finds it to remove.
        holder.entries.put(pendingOperation, fail);

        pendingOperation.b2(new RemovalCallback(holder, pendingOperation));
    }

}
