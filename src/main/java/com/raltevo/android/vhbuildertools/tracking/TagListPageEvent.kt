package com.raltevo.android.vhbuildertools.tracking

/**
 * The tag setup showed the list of the tags found nearby; with the user's fiscal code and phone, as the app's other events carry them. The release
 * build's page name is in no file: this one names the page the event is sent for.
 */
class TagListPageEvent(userCf: String, userTelephone: String) : UserPageEvent("abbinamento:lista tag", userCf, userTelephone)
