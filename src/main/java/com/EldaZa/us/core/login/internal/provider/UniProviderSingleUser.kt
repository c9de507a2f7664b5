/*
 * Serves one stored set of login details (username, password, full name and operation code) to
 * other processes through ContentProvider calls, keeping them in AuthPrefs. Inserts on an account
 * URI write the fields chosen by the c_type command, deletes on an invalidate URI overwrite them
 * with placeholder values and operation "L", and queries on an account URI return them as a single
 * cursor row. Delete, insert and query all need onCreate to have set providerPref first, and each
 * write notifies observers of the URI.
 */
package com.EldaZa.us.core.login.internal.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import com.raltevo.android.vhbuildertools.auth.AuthPrefs
import com.raltevo.android.vhbuildertools.config.UniProviderConfig

class UniProviderSingleUser : ContentProvider() {
    lateinit var providerPref: AuthPrefs

    // Codes 0..2 match the account path, 3..5 the invalidate path, one per authority.
    @JvmField
    val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        // The counter runs across both loops, so invalidate codes start at 3; the loops read
        // authorities indexes 0 to 2, and the ranges checked in delete, insert and query must
        // follow any change here.
        var uriIndex = 0
        for (i in 0..2) addURI(UniProviderConfig.authorities[i], "/unipol/access_account", uriIndex++)

        for (i in 0..2) addURI(UniProviderConfig.authorities[i], "/unipol/invalidate_account", uriIndex++)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        var result = false
        // Any other URI leaves prefs untouched, yet still notifies observers and returns -1 rather
        // than 0.
        if (uriMatcher.match(uri) in 3..5) {
            with(providerPref) {
                saveUsername("uni-l")
                savePassword("uni-l")
                saveFullName("")
                saveOp("L")
            }

            result = true
        }

        context?.contentResolver?.notifyChange(uri, null)
        return if (result) 1 else -1
    }

    override fun getType(uri: Uri): String = ""

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (uriMatcher.match(uri) in 0..2) {
            values?.let {
                // A missing c_type or field key makes the as String cast throw; an unknown c_type
                // writes nothing but still notifies and returns the URI.
                when (it.getAsString("c_type") as String) {
                    "c_save" -> {
                        val user = it.getAsString("c_username") as String
                        val pwd = it.getAsString("c_password") as String
                        val fullName = it.getAsString("c_full_name") as String
                        with(providerPref) {
                            saveUsername(user)
                            savePassword(pwd)
                            // Each command stores its own operation code: S for a full save, CP
                            // for a password change, CU for a username change, while the full-name
                            // change sets none.
                            saveOp("S")
                            saveFullName(fullName)
                        }
                    }

                    "c_change_pwd" -> {
                        val user = it.getAsString("c_username") as String
                        val pwdNew = it.getAsString("c_password_new") as String
                        with(providerPref) {
                            saveUsername(user)
                            savePassword(pwdNew)
                            saveOp("CP")
                        }
                    }

                    "c_change_usr" -> {
                        val userNew = it.getAsString("c_username_new") as String
                        val pwd = it.getAsString("c_password") as String
                        with(providerPref) {
                            saveUsername(userNew)
                            savePassword(pwd)
                            saveOp("CU")
                        }
                    }

                    "c_change_full_name_usr" -> {
                        val fullName = it.getAsString("c_full_name") as String
                        with(providerPref) {
                            saveFullName(fullName)
                        }
                    }

                    else -> {
                        // nothing to do
                    }
                }

                // Null values skip both the writes and this notification, yet a matching URI is
                // still returned.
                context?.contentResolver?.notifyChange(uri, null)
            }
        } else {
            return null
        }

        return uri
    }

    override fun onCreate(): Boolean {
        // Must run before delete, insert or query, since they read the lateinit providerPref.
        providerPref = AuthPrefs(context!!)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        if (uriMatcher.match(uri) !in 0..2) {
            return null
        }

        var cursor: MatrixCursor? = null
        with(providerPref) {
            // Reads the raw keys straight from prefs, mapping a missing or null value to an empty
            // string so the row never holds null.
            val username = prefs.getString("username", "") ?: ""
            val pwd = prefs.getString("pwd", "") ?: ""
            val op = prefs.getString("op", "") ?: ""
            val fullName = prefs.getString("full_name", "") ?: ""
            try {
                cursor = MatrixCursor(
                    arrayOf(
                        "_username",
                        "_password",
                        "_operation",
                        "_fullname",
                    )
                ).apply {
                    newRow().add(username).add(pwd).add(op).add(fullName)
                }
            } catch (e: Exception) {
                Log.d("UNI_PROVIDER", "query: " + e.message)
            }
        }
        return cursor
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = -1
}
