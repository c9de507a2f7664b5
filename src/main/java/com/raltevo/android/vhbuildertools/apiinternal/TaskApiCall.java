/*
 * Base for calls whose outcome is delivered through a TaskCompletionSource. Subclasses implement
 * doExecute, and runTask turns its failures into exceptions on that source.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall extends ApiCall {

    public final TaskCompletionSource callbacks;
    public TaskApiCall(int featureId, TaskCompletionSource source) {
        super(featureId);
        callbacks = source;
    }

    @Override
    public final void setFailedException(RuntimeException exception) {
        callbacks.setException(exception);
    }

    @Override
    public final void setFailedStatus(Status status) {
        ApiException exception = new ApiException(status);
        callbacks.setException(exception);
    }

    public abstract void doExecute(ApiConnection client) throws RemoteException;

    @Override
    public final void runTask(ApiConnection client) throws DeadObjectException {
        try {
            // Remote errors become ApiExceptions through toStatus, which uses status 19. Example:
            // a RemoteException with message "x" gives "RemoteException: x". A DeadObjectException
            // also fails the task and is then rethrown. Runtime exceptions fail the task directly.
            doExecute(client);
        } catch (DeadObjectException e2) {
            setFailedStatus(toStatus(e2));
            throw e2;
        } catch (RemoteException e) {
            setFailedStatus(toStatus(e));
        } catch (RuntimeException e2) {
            callbacks.setException(e2);
        }
    }

}
