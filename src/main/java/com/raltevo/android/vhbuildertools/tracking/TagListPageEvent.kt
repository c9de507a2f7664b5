package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore

/**
 * The tag setup showed the list of the tags found nearby; with the user's fiscal code and phone, as the app's other events carry them. The release
 * build's page name is in no file: this one names the page the event is sent for.
 */
class TagListPageEvent(userCf: String, userTelephone: String) : AnalyticsData(
    "abbinamento:lista tag",
    SessionState.appId,
    SessionState.loginState,
    AdobeIdentityStore.vehicleIdentity,
    SessionState.connectionState,
    mapOf(
        "user_cf" to userCf,
        "user_telephone" to userTelephone
    )
)
