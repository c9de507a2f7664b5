package com.raltevo.android.vhbuildertools.io

import android.content.Context
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.experimental.experimentalApis

/**
 * Gives the account id the app registers under with the SDK's registration service: the SDK's own
 * device id, kept per environment, so a reinstall with the same SDK data recovers the same account.
 */
class Sentinels {

    fun obtainAccountId(context: Context, environment: String, sensing: ISensingV3): String =
        "$environment-${sensing.experimentalApis().getDeviceId()}"

    companion object {
        @JvmField
        val instance = Sentinels()
    }
}
