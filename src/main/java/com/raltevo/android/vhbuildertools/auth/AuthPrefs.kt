/*
 * Keeps sign-in details in a private SharedPreferences file named uni_auth.prefs. Each save method
 * opens an editor, writes one key and commits with apply, so the disk write happens
 * asynchronously. Username, full name and password pass through encryptor.encrypt before storing,
 * while op is written exactly as given.
 */
package com.raltevo.android.vhbuildertools.auth

import android.content.Context
import android.content.SharedPreferences
import com.raltevo.android.vhbuildertools.crypto.SignatureCipher

/**
 * Stores authentication preferences (username, full name, password, op); all but op are stored encrypted.
 */
class AuthPrefs(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("uni_auth.prefs", Context.MODE_PRIVATE)
    val encryptor: SignatureCipher = SignatureCipher.DEFAULT_OPTIONS.getInstance(context)

    fun saveUsername(username: String) = prefs.edit()
        .putString("username", encryptor.encrypt(username))
        .apply()

    fun saveFullName(fullName: String) = prefs.edit()
        .putString("full_name", encryptor.encrypt(fullName))
        .apply()

    fun saveOp(op: String) = prefs.edit()
        .putString("op", op)
        .apply()

    fun savePassword(password: String) = prefs.edit()
        .putString("pwd", encryptor.encrypt(password))
        .apply()
}
