package com.raltevo.android.vhbuildertools.sso

/**
 * Passes key first, then id, to ssoLogin on each invocation.
 */
class KeyPairFetchLambda(private val contacts: SsoAccountRetriever, private val key: String, private val id: String) : suspend () -> Any {
    override suspend operator fun invoke(): Any {
        return contacts.errorMapper.ssoLogin(key, id)
    }
}
