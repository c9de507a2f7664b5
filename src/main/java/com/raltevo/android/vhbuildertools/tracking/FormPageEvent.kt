package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore

/**
 * The feedback form was sent; with the user's fiscal code and phone, as the app's other events carry them.
 */
class FormPageEvent(userCf: String, userTelephone: String) : AnalyticsData(
    "feedback:form inviato",
    SessionState.appId,
    SessionState.loginState,
    AdobeIdentityStore.vehicleIdentity,
    SessionState.connectionState,
    mapOf(
        "user_cf" to userCf,
        "user_telephone" to userTelephone
    )
)
