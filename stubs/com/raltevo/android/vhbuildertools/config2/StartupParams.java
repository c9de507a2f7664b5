/*
 * Play services measurement's initialization parameters (a parcelable of the unserved
 * play-services-measurement): a plain stand-in with the fields measurement/AppMeasurementConfig reads.
 */
package com.raltevo.android.vhbuildertools.config2;

import android.os.Bundle;

public final class StartupParams {
    public final String appId;
    public final String appInstanceId;
    public final String gmpAppId;
    public final boolean enabled;
    public final long firstOpenTime;
    public final String appVersion;
    public final Bundle extras;

    public StartupParams(String appId, String appInstanceId, String gmpAppId, boolean enabled, long firstOpenTime,
            String appVersion, Bundle extras) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.gmpAppId = gmpAppId;
        this.enabled = enabled;
        this.firstOpenTime = firstOpenTime;
        this.appVersion = appVersion;
        this.extras = extras;
    }
}
