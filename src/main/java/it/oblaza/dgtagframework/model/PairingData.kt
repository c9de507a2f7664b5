package it.oblaza.dgtagframework.model

/**
 * Data class for holding DGTag pairing information.
 */
data class PairingData(
    val serialNumber: String,
    val pin: String,
    val bundleId: String,
    var hasPairingStarted: Boolean = false
)
