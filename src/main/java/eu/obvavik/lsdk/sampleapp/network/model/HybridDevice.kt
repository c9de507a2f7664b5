/*
 * Pairs a device MAC address and name, shown and parsed as "name (mac)".
 */
package eu.obvavik.lsdk.sampleapp.network.model

data class HybridDevice(
    val macAddress: String,
    val name: String
) {
    val displayValue: String = "$name ($macAddress)"

    companion object {
        /**
         * Splits at the first " (" and the next ")", so "Car (AA:BB)" gives name Car and address
         * AA:BB.
         */
        fun fromDisplayValue(displayValue: String): HybridDevice {
            val macAddressValue = displayValue
                .substringAfter(" (")
                .substringBefore(")")
            val name = displayValue.substringBefore(" (")
            return HybridDevice(
                name = name,
                macAddress = macAddressValue
            )
        }
    }
}
