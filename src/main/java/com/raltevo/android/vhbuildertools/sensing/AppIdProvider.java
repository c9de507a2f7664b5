/*
 * Resolves the app id from the stored logged-in app id in SharedPreferences or, when that is
 * missing, from the sensing SDK's device id, and logs whichever is chosen.
 */
package com.raltevo.android.vhbuildertools.sensing;

import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.logging.Logger2;
import com.raltevo.android.vhbuildertools.textutils.StringFormatter;

import eu.obvavik.lsdk.api.ISensingV3;
import eu.obvavik.lsdk.api.experimental.ExperimentalApisKt;

public final class AppIdProvider {
    public final SharedPreferences preferences;
    public final ISensingV3 sensing;

    public AppIdProvider(SharedPreferences preferences, ISensingV3 sensing) {
        this.preferences = preferences;
        this.sensing = sensing;
    }

    public final String getAppId() {
        String appId = preferences.getString("flutter.CURRENT_LOGGED_APP_ID", null);
        // Only a missing value triggers the fallback; any stored string, even an empty one, is
        // returned unchanged.
        if (appId == null) {
            appId = ExperimentalApisKt.experimentalApis(this.sensing).getDeviceId();
        }

        Logger2.AppLogger.log(StringFormatter.concat("appId: ", appId));
        return appId;
    }
}
