/*
 * Carries endpoint, topic, user and auth strings, all of them non-null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class DgTagMqttCredentials(
    val endpoint: String,
    val topic: String,
    val user: String,
    val auth: String,
)
