/*
 * Models one analytics page view as six fixed values plus an optional extra map, and turns them
 * into an AnomalyEvent. A subclass supplies the values through one of the two constructors.
 * buildTrackingEvent then packs them under fixed string keys, merges the extras after passing them
 * through AppUiHelpers.filterNonNullValues, and filters the combined map once more before wrapping
 * it.
 */
package com.raltevo.android.vhbuildertools.analytics;

import com.raltevo.android.vhbuildertools.events.AnomalyEvent;
import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class AnalyticsData {
    public final String pageName;
    public final String adobeSdkVersion;
    public final String integrationId;
    public final String loginStatus;
    public final String mcId;
    public final String userDevice;
    /**
     * Null when the five-argument constructor is used, and buildTrackingEvent then skips the
     * merge.
     */
    public final Map extraData;

    public AnalyticsData(String pageName,
                         String integrationId,
                         String loginStatus,
                         String mcId,
                         String userDevice) {
        this(pageName, integrationId, loginStatus, mcId, userDevice, null);
    }

    public AnalyticsData(String pageName,
                         String integrationId,
                         String loginStatus,
                         String mcId,
                         String userDevice,
                         Map extraData) {
        this.pageName = pageName;
        // The same for every instance, since neither constructor takes an SDK version.
        this.adobeSdkVersion = "2";
        this.integrationId = integrationId;
        this.loginStatus = loginStatus;
        this.mcId = mcId;
        this.userDevice = userDevice;
        this.extraData = extraData;
    }

    public final AnomalyEvent buildTrackingEvent() {
        Map eventData = MapsKt.mutableMapOf(TuplesKt.to("page_name", pageName),
                TuplesKt.to("adobe_sdk_version", adobeSdkVersion),
                TuplesKt.to("glassbox_integration_id", integrationId),
                TuplesKt.to("login_status", loginStatus),
                TuplesKt.to("mc_id", mcId),
                TuplesKt.to("user_device", userDevice));
        // putAll runs after the fixed entries are placed, so an extra entry keyed "login_status"
        // that survives the filter replaces the fixed one.
        if (extraData != null) {
            eventData.putAll(AppUiHelpers.filterNonNullValues(extraData));
        }
        return new AnomalyEvent(AppUiHelpers.filterNonNullValues(eventData));
    }
}
