/*
 * Registration request carrying only an account ID.
 */
package eu.obvavik.lsdk.sampleapp.network.model

data class LsdkRegistration(
    val accountId: String
)
