/* Play services base's call that names the features it needs (obfuscated in the served jar): a stand-in declaring what its subclasses answer. */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.Feature;

public abstract class ApiCall extends ApiCallWrapper {

    public ApiCall(int featureId) {
        super(featureId);
    }

    /** The features the connected service must offer for this call, or null. */
    public abstract Feature[] getRequiredFeatures(ApiConnection client);

    /** Whether missing features are resolved (by updating Play services) instead of failing the call. */
    public abstract boolean shouldAutoResolve(ApiConnection client);
}
