/*
 * Serves as one Adobe SDK callback type for two requests, chosen by the mode passed to the
 * constructor. On success both modes pass the String result to handleCallback. Mode 0 then
 * dispatches a configuration request event carrying the app id, while any other mode stores the
 * returned Experience Cloud ID in AdobeIdentityStore.cloudId. On failure each mode reports an
 * IllegalStateException through Logger2.sink naming the call that failed.
 */
package com.raltevo.android.vhbuildertools.analytics2;

import com.adobe.marketing.mobile.AdobeCallbackWithError;
import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.MobileCore;
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore;
import com.raltevo.android.vhbuildertools.logging.AppLogger;
import com.raltevo.android.vhbuildertools.logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsCallback implements AdobeCallbackWithError {
    // 0 handles the MobileCore start, any other value the Experience Cloud ID lookup
    public final int mode;

    @Override
    public void fail(AdobeError adobeError) {
        switch (this.mode) {
            case 0:
                // A null AdobeError leaves this null, so the message ends in "cause: null" instead
                // of throwing.
                String error = null;
                if (adobeError != null) {
                    error = adobeError.getErrorName();
                }
                Logger2.sink.logException(new IllegalStateException("adobe analytics MobileCore.start failed, cause: " + error));
                return;
            default:
                String errorStringId = null;
                if (adobeError != null) {
                    errorStringId = adobeError.getErrorName();
                }
                Logger2.sink.logException(new IllegalStateException("adobe analytics Identity.getExperienceCloudId failed, cause: " + errorStringId));
                return;
        }
    }

    @Override
    public void call(Object value) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if the SDK returns a non-String value; both
                // branches are identical because handleCallback does the mode switch.
                handleCallback((String) value);
                return;
            default:
                handleCallback((String) value);
                return;
        }
    }

    public AnalyticsCallback(int i) {
        this.mode = i;
    }

    public final void handleCallback(String param) {
        switch (this.mode) {
            // Mode 0 ignores the parameter; only the other branch uses it.
            case 0:
                String appId = "YOUR_ADOBE_ENVIRONMENT_ID";
                Map<String, Object> configData = new HashMap<>();
                configData.put("config.appId", appId);
                MobileCore.dispatchEvent(new Event.Builder("Configure with AppID", "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent").setEventData(configData).build());
                AppLogger logger = Logger2.sink;
                logger.log("adobe analytics adobeEnvKey: " + appId);
                logger.log("adobe analytics MobileCore.start success");
                return;
            default:
                // Overwrites any earlier cloud ID held in the shared static field, and a null
                // result is stored as is.
                Logger2.sink.log("adobe analytics Identity. retrievedCloudId: " + param);
                AdobeIdentityStore.cloudId = param;
                return;
        }
    }
}
