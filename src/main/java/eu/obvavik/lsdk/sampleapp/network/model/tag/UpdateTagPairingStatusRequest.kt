/*
 * Carries an app identifier together with a PAIRED or FAILED pairing status.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class UpdateTagPairingStatusRequest(
    val appId: String,
    val status: UpdateTagPairingStatus
)
