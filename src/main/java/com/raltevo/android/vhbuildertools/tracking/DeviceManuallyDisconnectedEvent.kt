package com.raltevo.android.vhbuildertools.tracking

/**
 * The user disconnected a tag by hand; with the user's fiscal code and phone, as the app's other events carry them.
 */
class DeviceManuallyDisconnectedEvent(userCf: String, userTelephone: String) : UserPageEvent("dispositivi:disconnessione manuale", userCf, userTelephone)
