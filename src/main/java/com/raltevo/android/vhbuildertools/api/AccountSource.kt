package com.raltevo.android.vhbuildertools.api

import com.raltevo.android.vhbuildertools.k6.SsoAccount
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoLogin
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoUserContacts
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoUserDetail

/**
 * The SSO steps of LoginViewModel.loginWithSso: the account a sibling app shares, then the SSO
 * server's login with its key pair, the user's contacts and the user's detail, each with the
 * bearer token of that login.
 */
interface AccountSource {
    fun fetchSsoAccount(): LsdkResult<SsoAccount>

    suspend fun loginSsoUser(keyPairId: String, assertion: String): LsdkResult<SsoLogin>

    suspend fun fetchSsoContacts(token: String): LsdkResult<SsoUserContacts>

    suspend fun fetchSsoRisks(token: String): LsdkResult<SsoUserDetail>
}
