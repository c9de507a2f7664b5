/*
 * Builds analytics events by passing a page name, the current app id, login state, vehicle
 * identity and connection state, plus optional extra key-value fields, to the AnalyticsData
 * constructor. Each constructor picks one page, and the shared values are read from SessionState
 * and AdobeIdentityStore when the event is constructed, so they reflect whatever those objects
 * hold at that moment.
 */
package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore

class FunnelEvent : AnalyticsData {
    constructor() : super(
        "login:credenziali acme",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.vehicleIdentity,
        SessionState.connectionState,
        mapOf(
            "funnel_name" to "login",
            "funnel_type" to "utenza unica"
        )
    )

    /**
     * The detail is lowercased and each à becomes a, so "Attività" gives the page suffix
     * "attivita"; no extra fields are passed.
     */
    constructor(detail: String) : super(
        "riattivazione:autorizzazioni:dettaglio:" + detail.lowercase().replace("à", "a"),
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.vehicleIdentity,
        SessionState.connectionState
    )

    /**
     * Either value may be null and goes into the map as it is.
     */
    constructor(userCf: String?, userTelephone: String?) : super(
        "alias dispositivo",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.vehicleIdentity,
        SessionState.connectionState,
        mapOf(
            "user_cf" to userCf,
            "user_telephone" to userTelephone
        )
    )

    /**
     * funnel_type is "si bodyguard" when isBodyGuard is true, otherwise "no bodyguard".
     */
    constructor(userCf: String, userTelephone: String, isBodyGuard: Boolean) : super(
        "soccorso",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.vehicleIdentity,
        SessionState.connectionState,
        mapOf(
            "funnel_name" to "richiesta soccorso",
            "funnel_type" to if (isBodyGuard) "si bodyguard" else "no bodyguard",
            "user_cf" to userCf,
            "user_telephone" to userTelephone
        )
    )


    /**
     * isOnboarding sets the funnel name and usesCredentials sets the funnel type independently,
     * giving four possible combinations.
     */
    constructor(userCf: String, userTelephone: String, isOnboarding: Boolean, usesCredentials: Boolean) : super(
        "abbinamento thank you page",
        SessionState.appId,
        SessionState.loginState,
        AdobeIdentityStore.vehicleIdentity,
        SessionState.connectionState,
        mapOf(
            "funnel_name" to if (isOnboarding) "onboarding" else "aggiunta dispositivo",
            "funnel_type" to if (usesCredentials) "credenziali acmeins" else "riconoscimento driver",
            "user_cf" to userCf,
            "user_telephone" to userTelephone
        )
    )

}
