package com.raltevo.android.vhbuildertools.tags

/** A tag the devices screen offers as the preferred one: its display name and serial number. */
data class CustomActionType2(val name: String, val serialNumber: String)
