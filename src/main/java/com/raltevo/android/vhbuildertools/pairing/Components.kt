package com.raltevo.android.vhbuildertools.pairing

/**
 * The reasons a pairing or connection ends in an ErrorState (BT off, GPS off, pairing failed,
 * manual disconnection ...); each reason is told by its [name].
 */
abstract class Components {
    abstract val name: String

    /** Holds the composables the release build merged under this name (their files add them as extensions). */
    companion object
}
