/*
 * Immutable record of one device checked by two lookups, btp and audio, each with a LookupResult
 * and an optional decoded type.
 */
package com.raltevo.android.vhbuildertools.bluetooth

data class ComparedDevice(
    val macAddress: String?,
    val productName: String,
    val btpStatus: LookupResult,
    val btpDecodedType: String?,
    val audioStatus: LookupResult,
    val audioDecodedType: String?,
    val matchedBy: String?
) {
    /**
     * Printed under the LsdkComparedDevice label, not the class name.
     */
    override fun toString(): String =
        "LsdkComparedDevice(macAddress=$macAddress, productName=$productName, btpStatus=$btpStatus, " +
            "btpDecodedType=$btpDecodedType, audioStatus=$audioStatus, audioDecodedType=$audioDecodedType, " +
            "matchedBy=$matchedBy)"
}
