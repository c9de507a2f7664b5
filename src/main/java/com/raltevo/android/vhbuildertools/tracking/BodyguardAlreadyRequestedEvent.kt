package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore

/**
 * The rescue was asked for again while a request is open; with the user's fiscal code and phone, as the app's other events carry them.
 */
class BodyguardAlreadyRequestedEvent(userCf: String, userTelephone: String) : AnalyticsData(
    "soccorso:richiesta gia inviata",
    SessionState.appId,
    SessionState.loginState,
    AdobeIdentityStore.vehicleIdentity,
    SessionState.connectionState,
    mapOf(
        "user_cf" to userCf,
        "user_telephone" to userTelephone
    )
)
