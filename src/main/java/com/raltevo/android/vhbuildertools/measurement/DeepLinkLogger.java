/*
 * Stores a deep link built from a bundle in the measurement preferences, and reports whether one
 * is stored and whether it has outlived the deepLinkTimeout flag. recordDeepLink writes both the
 * link and the current time, and the two checks read only that time.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.config2.FeatureFlag;

public final class DeepLinkLogger {
    public final MeasurementController appMeasurement;

    public DeepLinkLogger(MeasurementController appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    public final void recordDeepLink(String source, Bundle bundle) {
        WorkerThread worker = this.appMeasurement.workerThread;
        // Requires the worker to be initialized and the caller to be on its thread; a disabled
        // controller records nothing.
        MeasurementController.requireInitialized(worker);
        worker.assertThread();
        if (this.appMeasurement.isDisabled()) {
            return;
        }
        String deepLink = null;
        // An empty bundle leaves deepLink null, so nothing is written. Example: a null source with
        // a=1 and b=2 gives path "auto" and the link "auto?a=1&b=2", with keys in keySet order.
        if (!bundle.isEmpty()) {
            if (source == null || source.isEmpty()) {
                source = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(source);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            deepLink = builder.build().toString();
        }
        if (!TextUtils.isEmpty(deepLink)) {
            PreferenceStore preferences = this.appMeasurement.storedPreferences;
            MeasurementController.requireStarted(preferences);
            preferences.deepLink.put(deepLink);
            MeasurementController.requireStarted(preferences);
            this.appMeasurement.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            preferences.deepLinkTimestamp.setValue(currentTimeMillis);
        }
    }

    public final boolean isMeasurementDisabled() {
        // Returns true only when appId is empty and the logger accepts level 3.
        if (TextUtils.isEmpty(this.appMeasurement.appId)) {
            MeasurementLogger logger = this.appMeasurement.logger;
            MeasurementController.requireInitialized(logger);
            if (logger.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasStoredDeepLink() {
        PreferenceStore preferences = this.appMeasurement.storedPreferences;
        MeasurementController.requireStarted(preferences);
        // A timestamp of zero or below means no deep link is stored.
        return preferences.deepLinkTimestamp.getValue() > 0;
    }

    public final boolean isDeepLinkExpired() {
        if (!hasStoredDeepLink()) {
            return false;
        }
        MeasurementController appMeasurement = this.appMeasurement;
        appMeasurement.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore preferences = appMeasurement.storedPreferences;
        MeasurementController.requireStarted(preferences);
        long elapsed = currentTimeMillis - preferences.deepLinkTimestamp.getValue();
        FeatureFlag timeoutFlag = AppConstants.deepLinkTimeout;
        // Example: a link stored at 1000 ms, checked at 5000 ms, gives elapsed 4000, which counts
        // as expired only if the configured timeout is below 4000.
        return elapsed > appMeasurement.config.getLong(null, timeoutFlag);
    }

    public DeepLinkLogger(MeasurementController appMeasurement, int variant) {
        this.appMeasurement = appMeasurement;
    }
}
