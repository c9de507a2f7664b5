package com.raltevo.android.vhbuildertools.sso

/**
 * Each invocation calls ssoLogin with the stored key again.
 */
class SingleKeyFetchLambda(private val contacts: getContacts, private val key: String) {
    suspend operator fun invoke(): Any {
        return contacts.repository.ssoLogin(key)
    }
}
