package com.raltevo.android.vhbuildertools.k6

/**
 * The account a sibling app shares through its provider: the SSO username and password (the key
 * pair the SSO login takes), the last operation on it and the user's full name.
 */
data class SsoAccount(
    var username: String = "",
    var password: String = "",
    var operation: String? = null,
    var fullName: String = "",
)
