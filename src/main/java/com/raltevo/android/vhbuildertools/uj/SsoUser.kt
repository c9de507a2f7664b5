/*
 * Holds a single-sign-on user's token, full name, fiscal code and phone number.
 */
package com.raltevo.android.vhbuildertools.uj

data class SsoUser(
    val token: String,
    val fullName: String,
    val fiscalCode: String,
    val phoneNumber: String
) {
    override fun toString(): String =
        "UnipolSsoUser(token=$token, fullName=$fullName, fiscalCode=$fiscalCode, phoneNumber=$phoneNumber)"
}
