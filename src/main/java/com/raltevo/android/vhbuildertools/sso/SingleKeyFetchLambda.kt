package com.raltevo.android.vhbuildertools.sso

/**
 * Each invocation calls getContacts with the stored key again.
 */
class SingleKeyFetchLambda(private val contacts: SsoAccountRetriever, private val key: String) : suspend () -> Any {
    override suspend operator fun invoke(): Any {
        return contacts.errorMapper.getContacts(key)
    }
}
