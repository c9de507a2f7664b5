/*
 * Bundles one scan report, with found tags as BleMacAddressScanResult entries; all six fields are
 * nullable and default to null, so any subset may be set.
 */
package eu.obvavik.lsdk.sampleapp.network.model.ble

data class BleScanExtra(
    val primaryMacAddress: String? = null,
    val tagFoundList: List<BleMacAddressScanResult>? = null,
    val callbackType: String? = null,
    val btEnabled: Boolean? = null,
    val errorMessage: String? = null,
    val whitelistEnabled: Boolean? = null
)
