/*
 * Holds the settings a measurement run starts from: the application context, an install timestamp,
 * and values copied field by field out of an optional StartupParams, with collection enabled by
 * default.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.content.Context;
import android.os.BaseBundle;

import com.raltevo.android.vhbuildertools.common.ViewModelScopes;
import com.raltevo.android.vhbuildertools.config2.StartupParams;

public final class AppMeasurementConfig {
    public final Context appContext;
    public final Long installTimestamp;
    public StartupParams appMetadata;
    public Boolean dataCollectionDefault;
    public String appId;
    public String appInstanceId;
    public String appVersion;
    public String gmpAppId;
    public long firstOpenTime;
    public boolean enabled;

    public AppMeasurementConfig(Context context, StartupParams appMetadata, Long installTimestamp) {
        Context applicationContext;
        // Enabled starts as true and stays so when no metadata is given; metadata replaces it with
        // its own flag.
        this.enabled = true;
        ViewModelScopes.checkNotNull(context);
        // The application context is kept rather than the passed one, and both the argument and
        // its application context go through the not-null check.
        applicationContext = context.getApplicationContext();
        ViewModelScopes.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.installTimestamp = installTimestamp;
        if (appMetadata != null) {
            this.appMetadata = appMetadata;
            this.appId = appMetadata.appId;
            this.appInstanceId = appMetadata.appInstanceId;
            this.gmpAppId = appMetadata.gmpAppId;
            this.enabled = appMetadata.enabled;
            this.firstOpenTime = appMetadata.firstOpenTime;
            this.appVersion = appMetadata.appVersion;
            BaseBundle extras = appMetadata.extras;
            if (extras != null) {
                // Read only when extras exist, so dataCollectionDefault stays null without extras
                // and becomes true when the key is absent.
                this.dataCollectionDefault = extras.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
