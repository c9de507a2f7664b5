package com.raltevo.android.vhbuildertools.io

import android.content.Context
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.experimental.experimentalApis
import com.raltevo.android.vhbuildertools.logging2.LogWriter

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

        /** The MQTT copy's log writer when SLF4J is absent (logging2.LogFactory2): it drops every message. */
        @JvmField
        val FALLBACK_LOG_WRITER: LogWriter = object : LogWriter {
            override fun warnPair(message: String, first: Comparable<*>, second: Comparable<*>) {}
            override fun error(message: String) {}
            override fun error(message: String, arg1: Any?, arg2: Any?) {}
            override fun error(message: String, throwable: Throwable) {}
            override fun logDuplicateFlag(flag: Any?) {}
            override fun warn(message: String) {}
            override fun warn(message: String, arg: Any?) {}
        }
    }
}
