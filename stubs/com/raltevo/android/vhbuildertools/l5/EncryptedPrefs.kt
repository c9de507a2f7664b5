/*
 * Short names of androidx.security.crypto (the served security-crypto 1.1.0-alpha06):
 * EncryptedSharedPreferences' create (`f.a`) and its key and value schemes (`d`, `e`).
 */
package com.raltevo.android.vhbuildertools.l5

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

typealias d = EncryptedSharedPreferences.PrefKeyEncryptionScheme
typealias e = EncryptedSharedPreferences.PrefValueEncryptionScheme

object f {
    @Suppress("DEPRECATION")
    fun a(fileName: String, masterKeyAlias: String, context: Context, keyScheme: d, valueScheme: e): SharedPreferences =
        EncryptedSharedPreferences.create(fileName, masterKeyAlias, context, keyScheme, valueScheme)
}
