/*
 * Holds a Bluetooth status snapshot: missing permissions, enabled flag, hardware feature support,
 * state strings.
 */
package eu.obvavik.lsdk.api.models

data class BluetoothState(
    val missingPermissions: List<String>,
    val enabled: Boolean,
    val hasFeatureBluetooth: Boolean,
    val hasFeatureBle: Boolean,
    val currentState: String?,
    val previousState: String?,
)
