package com.raltevo.android.vhbuildertools.sso

/**
 * Each invocation calls getUserDetail again; the result is not cached.
 */
class SingleKeyReadLambda(private val contacts: getContacts, private val key: String) {
    suspend operator fun invoke(): Any {
        return contacts.repository.getUserDetail(key)
    }
}
