/*
 * An exception whose message is required and which keeps an httpException value.
 */
package eu.obvavik.lsdk.sampleapp.network.model

import com.raltevo.android.vhbuildertools.uo.s

data class SessionExpiredException(
    override val message: String,
    val httpException: s
) : Exception()
