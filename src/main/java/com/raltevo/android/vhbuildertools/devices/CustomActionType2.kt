package com.raltevo.android.vhbuildertools.devices

/**
 * A paired tag as the devices screen offers it for choosing the preferred one: the name stored for
 * its serial number (the serial itself when none is stored) and the serial number.
 */
data class CustomActionType2(val name: String, val serialNumber: String)
