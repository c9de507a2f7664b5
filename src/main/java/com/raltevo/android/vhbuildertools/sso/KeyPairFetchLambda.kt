package com.raltevo.android.vhbuildertools.sso

/**
 * Passes key first, then id, to ssoLoginWithId on each invocation.
 */
class KeyPairFetchLambda(private val contacts: getContacts, private val key: String, private val id: String) {
    suspend operator fun invoke(): Any {
        return contacts.repository.ssoLoginWithId(key, id)
    }
}
