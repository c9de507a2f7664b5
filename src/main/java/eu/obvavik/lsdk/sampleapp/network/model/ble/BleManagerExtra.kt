/*
 * Groups a tag list, error message and btEnabled flag, each optional and null by default.
 */
package eu.obvavik.lsdk.sampleapp.network.model.ble

data class BleManagerExtra(
    val tagList: List<String>? = null,
    val errorMessage: String? = null,
    val btEnabled: Boolean? = null
)
