/*
 * Wraps SharedPreferences to hold SDK state: the host app's version through MetadataKt, a
 * per-install device id, and a JSON-serialized configuration. Version reads pass false to
 * collectMetadata while onStarting passes true, so call onStarting at each SDK start before
 * relying on getAppVersion. Writes use apply, so they are queued rather than finished when a
 * method returns.
 */
package com.raltevo.android.vhbuildertools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.logging.AppLogger;
import com.raltevo.android.vhbuildertools.metadata.MetadataKt;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.textutils.StringFormatter;

import eu.obvavik.lsdk.api.LsdkConfiguration;

public final class LsdkLocalStorage {

    public final SharedPreferences preferences;

    public final Context context;

    public final SdkLogger logger;

    public final JsonSerializer serializer;

    public LsdkLocalStorage(SharedPreferences preferences, Context context, SdkLogger logger, JsonSerializer serializer) {
        this.preferences = preferences;
        this.context = context;
        this.logger = logger;
        this.serializer = serializer;
    }

    public static String readStoredValue(LsdkLocalStorage storage) {
        // Passes false where onStarting passes true, and returns whatever collectMetadata yields.
        return MetadataKt.collectMetadata(storage.context, storage.preferences, storage.logger, false);
    }

    /** Each SDK start reads the host app's version again: the app may have been updated since. */
    public final void onStarting() {
        // The returned string is ignored; this call runs only for its effect on the stored
        // metadata.
        MetadataKt.collectMetadata(this.context, this.preferences, this.logger, true);
    }

    /** The host app's version name, stamped on events and trips. */
    public final String getAppVersion() {
        return readStoredValue(this);
    }

    public final String getOrCreateDeviceId() {
        // A stored id always wins, so the id stays the same across calls until preferences are
        // cleared.
        String string = this.preferences.getString("lsdk_device_id", null);
        if (string != null) {
            AppLogger.INSTANCE.debug("getDeviceId: existing lsdkDeviceId=" + string);
            return string;
        }
        // On the first call, or after the key is removed, a random UUID is generated and persisted
        // under the same key.
        String strI = java.util.UUID.randomUUID().toString();
        SharedPreferences.Editor editorEdit = this.preferences.edit();
        editorEdit.putString("lsdk_device_id", strI);
        editorEdit.apply();
        AppLogger.INSTANCE.debug(StringFormatter.concat("getDeviceId: generated, generatedDeviceId: ", strI));
        return strI;
    }

    /**
     * Returns null both when no configuration is stored and when deserialization fails.
     */
    public final LsdkConfiguration getConfiguration() {
        LsdkConfiguration configuration = null;
        try {
            String string = this.preferences.getString("lsdk_config", null);
            if (string != null) {
                configuration = (LsdkConfiguration) this.serializer.deserialize(LsdkConfiguration.class, string);
            }
        } catch (Exception e) {
            // The failure is logged and swallowed, so callers see null instead of an exception.
            this.logger.error(e, "Exception was thrown while trying to get stored configuration", -1, true);
        }
        return configuration;
    }
}
