package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.raltevo.android.vhbuildertools.synctrip.Pending;
import com.google.android.gms.common.api.Status;

/**
 * Base for calls that run on an {@link ApiConnection}.
 */
public abstract class ApiCallWrapper {

    public final int featureId;

    /**
     * Builds a status-19 Status reading "SimpleName: message". For example, a RemoteException with
     * message "x" gives "RemoteException: x". A null message appears as "null".
     */
    public static Status toStatus(RemoteException exception) {
        String str = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        return new Status(19, new StringBuilder(str.length() + 2 + String.valueOf(localizedMessage).length()).append(str).append(": ").append(localizedMessage).toString());
    }

    public ApiCallWrapper(int featureId) {
        this.featureId = featureId;
    }

    /**
     * Reports a failure status.
     */
    public abstract void setFailedStatus(Status status);

    /**
     * Reports an exception thrown while running {@link #runTask(ApiConnection)}.
     */
    public abstract void setFailedException(RuntimeException exception);

    /**
     * Runs the call on the given connection.
     */
    public abstract void runTask(ApiConnection client) throws DeadObjectException;

    /**
     * Tracks this call's result in the given holder.
     */
    public abstract void setResultCallback(
            Pending adapter, boolean verifyChecksum);

}
