package com.raltevo.android.vhbuildertools.tracking

/**
 * The feedback form was sent; with the user's fiscal code and phone, as the app's other events carry them.
 */
class FormPageEvent(userCf: String, userTelephone: String) : UserPageEvent("feedback:form inviato", userCf, userTelephone)
