package com.raltevo.android.vhbuildertools.tracking

/**
 * The tag setup asked the user to turn Bluetooth on; with the user's fiscal code and phone, as the app's other events carry them. The release
 * build's page name is in no file: this one names the page the event is sent for.
 */
class EnableBluetoothEvent(userCf: String, userTelephone: String) : UserPageEvent("abbinamento:attiva bluetooth", userCf, userTelephone)
