package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore

/**
 * The user opened the help on where the tag's serial number stands, during the tag setup; with
 * the user's fiscal code and phone, as the app's other events carry them.
 */
class SerialNumberInfoEvent(userCf: String, userTelephone: String) : AnalyticsData(
    "abbinamento:lista tag:info numero seriale",
    SessionState.appId,
    SessionState.loginState,
    AdobeIdentityStore.vehicleIdentity,
    SessionState.connectionState,
    mapOf(
        "user_cf" to userCf,
        "user_telephone" to userTelephone
    )
)
