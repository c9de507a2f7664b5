package com.raltevo.android.vhbuildertools.tracking

/**
 * The rescue request's thank-you page was shown; with the user's fiscal code and phone, as the app's other events carry them.
 */
class BodyguardThankYouPageEvent(userCf: String, userTelephone: String) : UserPageEvent("soccorso:thank you page", userCf, userTelephone)
