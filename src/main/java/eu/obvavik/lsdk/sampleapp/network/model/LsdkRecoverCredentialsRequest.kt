/*
 * Recovery request by account ID; username defaults to empty.
 */
package eu.obvavik.lsdk.sampleapp.network.model

data class LsdkRecoverCredentialsRequest(
    val accountId: String,
    val username: String = ""
)
