package com.raltevo.android.vhbuildertools.tracking

/**
 * The user opened the detail of one paired device; with the user's fiscal code and phone, as the app's other events carry them. The release
 * build's page name is in no file: this one names the page the event is sent for.
 */
class DeviceDetailPageEvent(userCf: String, userTelephone: String) : UserPageEvent("dispositivi:dettaglio dispositivo", userCf, userTelephone)
