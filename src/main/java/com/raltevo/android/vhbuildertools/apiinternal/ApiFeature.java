package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holds the call to run on the client, the features it requires and whether missing
 * features should be resolved automatically.
 */
public final class ApiFeature {

    public Object holder;
    public Feature[] features;
    public boolean autoResolve;
    public int threshold;

    /**
     * autoResolve is true only when required features are non-null and min is true.
     */
    public ApiFeature(ApiFeature callback,
            Feature[] requiredFeature,
            boolean min, int max) {
        this.holder = callback;
        this.features = requiredFeature;
        this.autoResolve = requiredFeature != null && min;
        this.threshold = max;
    }

    /**
     * holder must be an ApiFeature whose own holder is a ServiceCallback, as withFeatures builds
     * it. Otherwise this throws ClassCastException.
     */
    public final void dispatch(Api.AnyClient client, TaskCompletionSource callback) throws RemoteException {
        ((ServiceCallback) ((ApiFeature) holder).holder).invoke(client, callback);
    }

    /**
     * Builder form: autoResolve starts true and threshold starts at 0.
     */
    public ApiFeature() {
        autoResolve = true;
        threshold = 0;
    }

    /**
     * Builds an {@link ApiFeature} that runs this one's call.
     *
     * @return the built {@link ApiFeature}.
     */
    public final ApiFeature withFeatures() {
        ServiceCallback component = (ServiceCallback) this.holder;
        // The state check fails when no ServiceCallback has been set.
        Preconditions.checkState(component != null, "execute parameter required");
        // The new feature wraps this one as holder, so dispatch on it reaches this one's callback.
        ApiFeature feature = new ApiFeature(this, this.features, this.autoResolve, this.threshold);
        return feature;
    }

}
