/*
 * Immutable pair of a profile name and its connected flag, printed under an Lsdk label.
 */
package com.raltevo.android.vhbuildertools.bluetooth

data class ProfileProxyStatus(
    val profileName: String,
    val isConnected: Boolean
) {
    override fun toString(): String =
        "LsdkProfileProxyStatus(profileName=$profileName, isConnected=$isConnected)"
}
