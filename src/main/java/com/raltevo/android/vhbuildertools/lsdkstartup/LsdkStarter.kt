/*
 * Obtains an account id from Sentinels for the "prod" environment, using the context and sensing
 * instance. It tries to register that id through RegistrationApi; if registration throws s, it
 * requests recovered credentials for the same id instead, and returns whichever credentials it
 * gets.
 */
package com.raltevo.android.vhbuildertools.lsdkstartup

import android.content.Context
import com.raltevo.android.vhbuildertools.io.Sentinels
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.api2.RegistrationApi
import com.raltevo.android.vhbuildertools.uo.s
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.sampleapp.network.model.LsdkAuthCredentials
import eu.obvavik.lsdk.sampleapp.network.model.LsdkRecoverCredentialsRequest
import eu.obvavik.lsdk.sampleapp.network.model.LsdkRegistration

class LsdkStarter(
    val registrationApi: RegistrationApi,
    val sensing: ISensingV3,
    val context: Context
) {
    public suspend fun startReallyLsdk(): LsdkAuthCredentials {
        val ctx = context
        val env = sensing
        val accountId = Sentinels.instance.obtainAccountId(ctx, "prod", env)
        AppLogger.log("startReallyLsdk: accountId=$accountId, calling registration")
        return try {
            val credentials = registrationApi.register(LsdkRegistration(accountId))
            credentials
        } catch (e: s) {
            AppLogger.log("startReallyLsdk: registration failed, calling recoverCredentials")
            registrationApi.recoverCredentials(LsdkRecoverCredentialsRequest(accountId))
        }
    }
}
