/* Short name of OkHttp's internal Util (the served okhttp3 4.12): its empty byte array. */
package com.raltevo.android.vhbuildertools.co

object b {
    @JvmField
    val a: ByteArray = okhttp3.internal.EMPTY_BYTE_ARRAY
}
