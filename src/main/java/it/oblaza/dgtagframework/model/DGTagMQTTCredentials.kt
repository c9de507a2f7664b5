package it.oblaza.dgtagframework.model

/**
 * The broker session of one tag: the topic its events are published on, and the user and
 * password it signs in with.
 */
data class DGTagMQTTCredentials(
    val topic: String,
    val username: String,
    val password: String
)
