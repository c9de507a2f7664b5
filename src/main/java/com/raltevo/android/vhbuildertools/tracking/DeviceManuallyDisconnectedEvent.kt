package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore

/**
 * The user disconnected a tag by hand; with the user's fiscal code and phone, as the app's other events carry them.
 */
class DeviceManuallyDisconnectedEvent(userCf: String, userTelephone: String) : AnalyticsData(
    "dispositivi:disconnessione manuale",
    SessionState.appId,
    SessionState.loginState,
    AdobeIdentityStore.vehicleIdentity,
    SessionState.connectionState,
    mapOf(
        "user_cf" to userCf,
        "user_telephone" to userTelephone
    )
)
