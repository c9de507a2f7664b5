package com.raltevo.android.vhbuildertools.theme

/*
 * The content colours of the login screen's title and text (login.LoginScreenContent hands them to
 * the content-colour provider packed as Long), from the palette the OTP step draws its text with.
 */
object HeaderColors {
    val primary: Long = TextPrimary.value.toLong()
}

object BodyColors {
    val primary: Long = TextPrimary.value.toLong()
}
