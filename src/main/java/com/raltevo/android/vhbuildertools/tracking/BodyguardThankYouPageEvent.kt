package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore

/**
 * The rescue request's thank-you page was shown; with the user's fiscal code and phone, as the app's other events carry them.
 */
class BodyguardThankYouPageEvent(userCf: String, userTelephone: String) : AnalyticsData(
    "soccorso:thank you page",
    SessionState.appId,
    SessionState.loginState,
    AdobeIdentityStore.vehicleIdentity,
    SessionState.connectionState,
    mapOf(
        "user_cf" to userCf,
        "user_telephone" to userTelephone
    )
)
