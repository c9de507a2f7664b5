/*
 * Wraps one non-null fcmId; the annotation makes Moshi generate its JSON adapter.
 */
package eu.obvavik.lsdk.sampleapp.network.model.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterTokenRequest(
        val fcmId: String
)
