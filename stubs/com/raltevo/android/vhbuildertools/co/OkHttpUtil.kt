/* Short name of OkHttp's internal Util (the served okhttp3 4.12): its empty byte array; b checks a timeout into milliseconds. */
package com.raltevo.android.vhbuildertools.co

object b {
    @JvmField
    val a: ByteArray = okhttp3.internal.EMPTY_BYTE_ARRAY

    @JvmStatic
    fun b(duration: Long, unit: java.util.concurrent.TimeUnit): Int = okhttp3.internal.checkDuration("timeout", duration, unit)
}
