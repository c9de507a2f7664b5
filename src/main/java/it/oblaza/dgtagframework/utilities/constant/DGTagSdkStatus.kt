/*
 * SDK states, from notInitialized through statusReady to Bluetooth or permission conditions.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DGTagSdkStatus{
    notInitialized,
    statusReady,
    bleNotSupported,
    bleOff,
    connectionPermissionNotGranted,
}
