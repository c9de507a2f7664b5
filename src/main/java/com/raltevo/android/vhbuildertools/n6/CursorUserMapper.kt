/*
 * Turns a provider cursor into an SsoAccount by reading the first row's username, password,
 * operation and full name columns, then decrypting every one of them except the operation. The
 * cipher field is created once when the mapper is built, and each call reuses it. The helper field
 * is nullable, and nothing in this class reads it.
 */
package com.raltevo.android.vhbuildertools.n6

import android.content.Context
import android.database.Cursor
import android.util.Log
import com.raltevo.android.vhbuildertools.uniprovider.ProviderCallback
import com.raltevo.android.vhbuildertools.uniprovider.Range
import com.raltevo.android.vhbuildertools.k6.SsoAccount
import com.raltevo.android.vhbuildertools.crypto.SignatureCipher

class CursorUserMapper(@JvmField val context: Context) {

    @JvmField
    val cipher: SignatureCipher = SignatureCipher.DEFAULT_OPTIONS.getInstance(context)

    // Reads the first row of the cursor and decrypts the stored credentials; the cursor is always closed.
    fun toUserAccess(cursor: Cursor?): SsoAccount {
        val cipher = cipher
        val userAccess = SsoAccount()

        // A null or empty cursor skips parsing entirely, and a blank SsoAccount is returned.
        if (cursor != null && cursor.count > 0) {
            try {
                cursor.moveToFirst()

                // A missing column gives index -1, so getString throws and control lands in the
                // catch block.
                val username = cursor.getString(cursor.getColumnIndex("_username"))
                val password = cursor.getString(cursor.getColumnIndex("_password"))
                val operation = cursor.getString(cursor.getColumnIndex("_operation"))
                val fullName = cursor.getString(cursor.getColumnIndex("_fullname"))

                userAccess.username = cipher.decrypt(username)
                userAccess.password = cipher.decrypt(password)
                userAccess.operation = operation
                userAccess.fullName = cipher.decrypt(fullName)

            } catch (e: Exception) {
                // Failures are only logged, so the caller gets an account whose fields stay blank
                // or partly set.
                Log.d("UNI_PROVIDER", "parseCursorToUserAccess: ${e.message}")
            } finally {
                cursor.close()
            }
        } else {
            cursor?.close()
        }
        return userAccess
    }



    companion object {
        @JvmField
        val VERSION_RANGE = Range(1, 0)

        fun getInstance(context: Context): CursorUserMapper = VERSION_RANGE.getInstance(context)
    }

    @JvmField
    var helper: ProviderCallback? = null
}
