/*
 * A task-based call that runs an ApiFeature's service callback against the connection's client,
 * and reports that feature's required features and auto-resolve flag. Results reach callers
 * through the completion source. setResultCallback also tracks the source in a Pending holder
 * until its task completes.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.raltevo.android.vhbuildertools.synctrip.Pending;

public final class TaskApiCallImpl extends ApiCall {

    public final TaskCompletionSource completionSource;
    public final ApiFeature feature;
    public final StatusExceptionMapper tracker;

    public TaskApiCallImpl(int statusCode, ApiFeature feature, TaskCompletionSource completionSource, StatusExceptionMapper tracker) {
        super(statusCode);
        this.completionSource = completionSource;
        this.feature = feature;
        this.tracker = tracker;
        // Construction rejects feature id 2 when the feature asks for missing features to be
        // auto-resolved.
        if (statusCode == 2 && feature.autoResolve) {
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass"
                            + " methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void setFailedStatus(Status status) {
        // The status is converted to its ApiException before the task is failed.
        completionSource.setException(ApiExceptionUtil.fromStatus(status));
    }

    @Override
    public final void setFailedException(RuntimeException exception) {
        completionSource.setException(exception);
    }

    @Override
    public final void setResultCallback(final Pending holder, boolean fail) {
        holder.tasks.put(completionSource, fail);

        // Type 0 makes the listener remove this source from the holder's tasks map once the task
        // completes.
        CompletionListener callback = new CompletionListener(holder, completionSource, 0);

        completionSource.getTask().addOnCompleteListener(callback);
    }

    @Override
    public final void runTask(ApiConnection client) throws DeadObjectException {
        TaskCompletionSource createGmsClient = completionSource;
        try {
            // dispatch expects feature.holder to be an ApiFeature whose own holder is a
            // ServiceCallback, which is how ApiFeature.withFeatures builds it.
            this.feature.dispatch(client.client, createGmsClient);
        } catch (DeadObjectException e2) {
            throw e2;
        } catch (RemoteException e) {
            // Other remote errors fail the task with an exception built from the status 19 that
            // toStatus produces.
            setFailedStatus(toStatus(e));
            return;
        } catch (RuntimeException e22) {
            createGmsClient.setException(e22);
        }
    }

    @Override
    public final boolean shouldAutoResolve(ApiConnection client) {
        ApiFeature feature = this.feature;
        boolean missingFeatures = feature.autoResolve;
        return missingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiConnection client) {
        ApiFeature feature = this.feature;
        Feature[] requiredFeatures = feature.features;
        return requiredFeatures;
    }
}
