package com.raltevo.android.vhbuildertools.tracking

/**
 * The rescue was asked for again while a request is open; with the user's fiscal code and phone, as the app's other events carry them.
 */
class BodyguardAlreadyRequestedEvent(userCf: String, userTelephone: String) : UserPageEvent("soccorso:richiesta gia inviata", userCf, userTelephone)
