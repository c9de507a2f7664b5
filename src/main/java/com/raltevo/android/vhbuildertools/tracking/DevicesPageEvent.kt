package com.raltevo.android.vhbuildertools.tracking

/**
 * The user opened the list of the paired devices; with the user's fiscal code and phone, as the app's other events carry them. The release
 * build's page name is in no file: this one names the page the event is sent for.
 */
class DevicesPageEvent(userCf: String, userTelephone: String) : UserPageEvent("dispositivi", userCf, userTelephone)
