/*
 * The two outcomes a pairing status update can report: paired or failed.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

enum class UpdateTagPairingStatus {
    PAIRED,
    FAILED
}
