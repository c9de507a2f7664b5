package com.raltevo.android.vhbuildertools.uniprovider

import android.content.Context
import com.raltevo.android.vhbuildertools.crypto.SignatureCipher
import com.raltevo.android.vhbuildertools.n6.CursorUserMapper

/**
 * Holds the one instance of the class [kind] names (1 the provider cursor reader, 2 the signature
 * cipher), built on first use from the application context.
 */
class Range(private val kind: Int, private val version: Int) {
    @Volatile
    private var instance: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> getInstance(context: Context): T = (instance ?: synchronized(this) {
        instance ?: when (kind) {
            1 -> CursorUserMapper(context.applicationContext)
            else -> SignatureCipher(context.applicationContext)
        }.also { instance = it }
    }) as T
}
