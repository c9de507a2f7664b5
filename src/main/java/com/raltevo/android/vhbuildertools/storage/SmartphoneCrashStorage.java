/*
 * Persists smartphone crash parameters as JSON in SharedPreferences under one fixed key, with a
 * 24-hour time-to-live constant published alongside. Serialization or write failures are logged
 * through SdkLogger rather than thrown.
 */
package com.raltevo.android.vhbuildertools.storage;

import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;

import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters;

import java.util.concurrent.TimeUnit;

public final class SmartphoneCrashStorage {

    public final SharedPreferences preferences;

    public final SdkLogger logger;

    public final JsonSerializer serializer;
    /**
     * TimeUnit converts 24 hours to 86,400,000 milliseconds.
     */
    public static final long ttlMillis = TimeUnit.HOURS.toMillis(24);
    /**
     * Only one entry is kept: each store overwrites the previous parameters.
     */
    private static final String SMARTPHONE_CRASH_PARAM_KEY = "lsdk_smartphone_crash_params";

    public SmartphoneCrashStorage(SharedPreferences preferences, SdkLogger logger, JsonSerializer serializer) {
        this.preferences = preferences;
        this.logger = logger;
        this.serializer = serializer;
    }

    public final void storeCrashParameters(SmartphoneCrashParameters parameters) {
        try {
            String strF = this.serializer.serialize(parameters);
            SharedPreferences.Editor editorEdit = this.preferences.edit();
            // apply queues the write, so it may not be on disk when this method returns.
            editorEdit.putString(SMARTPHONE_CRASH_PARAM_KEY, strF);
            editorEdit.apply();
        } catch (Exception e) {
            // The cause is wrapped in an IllegalStateException before logging, and the null second
            // argument passes no extra message.
            this.logger.error(new IllegalStateException("storeSmartphoneCrashParameters to sharedPrefs failed", e), null, -1, true);
        }
    }
}
