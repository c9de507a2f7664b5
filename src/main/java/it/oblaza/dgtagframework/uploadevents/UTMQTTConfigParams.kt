package it.oblaza.dgtagframework.uploadevents

/**
 * Data class describing the parameters to config the MQTT manager
 *
 * @param appId The appId that identifies the application
 * @property taxId The fiscal id of the user
 * @property userId The id of the user
 * @property userName The username of the user
 * @property userPhoneNumber The phone number of the user
 */
data class UTMQTTConfigParams(
        val appId: String,
        val brokerUrl: String,
        val brokerPort: Int,
        val userId: String,
        val userName: String,
        val taxId: String,
        val userPhoneNumber: String
)
