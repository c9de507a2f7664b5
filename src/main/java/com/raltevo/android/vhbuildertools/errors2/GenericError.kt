/*
 * Exception carrying an extra message, which defaults to a fixed pairing-related text.
 */
package com.raltevo.android.vhbuildertools.errors2

data class GenericError(val extra:String = "pairingToTag: TAG serial number is null" ): BaseException()
