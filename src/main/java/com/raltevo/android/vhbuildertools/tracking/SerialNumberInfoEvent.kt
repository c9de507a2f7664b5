package com.raltevo.android.vhbuildertools.tracking

/**
 * The user opened the help on where the tag's serial number stands, during the tag setup; with
 * the user's fiscal code and phone, as the app's other events carry them.
 */
class SerialNumberInfoEvent(userCf: String, userTelephone: String) : UserPageEvent("abbinamento:lista tag:info numero seriale", userCf, userTelephone)
