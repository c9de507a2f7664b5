/*
 * Each invocation calls getUserDetail on the retriever's errorMapper with the stored key.
 */
package com.raltevo.android.vhbuildertools.sso

class SingleKeyReadLambda(private val contacts: SsoAccountRetriever, private val key: String) : suspend () -> Any {
    override suspend operator fun invoke(): Any {
        return contacts.errorMapper.getUserDetail(key)
    }
}
