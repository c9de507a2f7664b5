package com.raltevo.android.vhbuildertools.textutils

/**
 * Small helpers the SDK's models and storage share: the current time in milliseconds (the
 * default timestamp of a stored event, feedback or log message) and string joining.
 */
object StringFormatter {
    @JvmStatic
    fun currentTimestamp(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTimeMillis(): Long = currentTimestamp()

    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second
}
