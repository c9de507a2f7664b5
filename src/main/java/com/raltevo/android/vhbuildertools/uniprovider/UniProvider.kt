/*
 * Reads one shared SsoAccount from content providers at three configured base URLs and watches
 * those providers for account changes. Construction registers an AccountObserver, backed by the
 * CursorUserMapper and a main-looper Handler, on the invalidate_account and access_account URIs of
 * each base URL. It then hands the mapper a ProviderCallback wrapping this instance.
 * readUserAccount queries each provider and keeps the first usable account. getInstance keeps a
 * single instance, so the observers are registered once.
 */
package com.raltevo.android.vhbuildertools.uniprovider

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.raltevo.android.vhbuildertools.k6.SsoAccount
import com.raltevo.android.vhbuildertools.config.UniProviderConfig.PROVIDER_URL_APP_1
import com.raltevo.android.vhbuildertools.config.UniProviderConfig.PROVIDER_URL_APP_2
import com.raltevo.android.vhbuildertools.config.UniProviderConfig.PROVIDER_URL_APP_3
import com.raltevo.android.vhbuildertools.n6.CursorUserMapper
import com.raltevo.android.vhbuildertools.lambda2.AccountObserver

class UniProvider(context: Context) {

    companion object {
        /**
         * The order sets priority: readUserAccount returns the first usable account in this order.
         */
        val providerUris = arrayListOf(
            Uri.parse(PROVIDER_URL_APP_1),
            Uri.parse(PROVIDER_URL_APP_2),
            Uri.parse(PROVIDER_URL_APP_3)
        )

        /**
         * Volatile so the unlocked read in getInstance sees a fully published instance.
         */
        @Volatile
        private var instance: UniProvider? = null

        /** The one UniProvider of the process (its observers are registered once), made by ProviderFactory. */
        fun getInstance(context: Context): UniProvider =
            instance ?: synchronized(this) { instance ?: ProviderFactory(context).also { instance = it } }
    }

    /**
     * Its context, not the constructor argument, supplies the ContentResolver used throughout.
     */
    private val userAccountDao = CursorUserMapper.getInstance(context)

    init {
        // Each registration has its own try, so a missing provider skips only that URI and the
        // rest still register.
        try {
            // With notifyForDescendants false, the observer fires only for this exact URI, not its
            // sub-paths.
            userAccountDao.context.contentResolver.registerContentObserver(
                Uri.parse("${PROVIDER_URL_APP_1}invalidate_account"), false, AccountObserver(
                    userAccountDao,
                    Handler(Looper.getMainLooper())
                )
            )
        } catch (tr: Exception) {
            // Failure is only logged; construction continues with the next registration.
            Log.d("UNI_PROVIDER", "NOT FOUND PROVIDER: ${tr.message}")
        }

        try {
            userAccountDao.context.contentResolver.registerContentObserver(
                Uri.parse("${PROVIDER_URL_APP_1}access_account"), false, AccountObserver(
                    userAccountDao,
                    Handler(Looper.getMainLooper())
                )
            )
        } catch (tr: Exception) {
            Log.d("UNI_PROVIDER", "NOT FOUND PROVIDER: ${tr.message}")
        }

        try {
            userAccountDao.context.contentResolver.registerContentObserver(
                Uri.parse("${PROVIDER_URL_APP_2}invalidate_account"), false, AccountObserver(
                    userAccountDao,
                    Handler(Looper.getMainLooper())
                )
            )
        } catch (tr: Exception) {
            Log.d("UNI_PROVIDER", "NOT FOUND PROVIDER: ${tr.message}")
        }

        try {
            userAccountDao.context.contentResolver.registerContentObserver(
                Uri.parse("${PROVIDER_URL_APP_2}access_account"), false, AccountObserver(
                    userAccountDao,
                    Handler(Looper.getMainLooper())
                )
            )
        } catch (tr: Exception) {
            Log.d("UNI_PROVIDER", "NOT FOUND PROVIDER: ${tr.message}")
        }
        try {
            userAccountDao.context.contentResolver.registerContentObserver(
                Uri.parse("${PROVIDER_URL_APP_3}invalidate_account"), false, AccountObserver(
                    userAccountDao,
                    Handler(Looper.getMainLooper())
                )
            )
        } catch (tr: Exception) {
            Log.d("UNI_PROVIDER", "NOT FOUND PROVIDER: ${tr.message}")
        }

        try {
            userAccountDao.context.contentResolver.registerContentObserver(
                Uri.parse("${PROVIDER_URL_APP_3}access_account"), false, AccountObserver(
                    userAccountDao,
                    Handler(Looper.getMainLooper())
                )
            )
        } catch (tr: Exception) {
            Log.d("UNI_PROVIDER", "NOT FOUND PROVIDER: ${tr.message}")
        }

        // Runs after all six registrations; userAccountDao is declared above init, so it is
        // already set when this instance is passed on.
        userAccountDao.helper = ProviderCallback(this)
    }

    // Returns the first account with a non-empty user id and token, or null if none is found
    fun readUserAccount(): SsoAccount? = providerUris.run {
        // The outer try turns the NoSuchElementException from first() on an empty list into null.
        try {
            // Each URI is queried in turn; one that throws yields null, which mapNotNull drops, so
            // the later URIs are still read.
            mapNotNull { uri ->
                try {
                    userAccountDao.toUserAccess(
                        userAccountDao.context.contentResolver.query(
                            uri.buildUpon().appendPath("access_account").build(),
                            null,
                            null,
                            null,
                            null
                        )
                    )
                } catch (tr: Exception) {
                    Log.d("UNI_PROVIDER", "uri: ${tr.message}")
                    null
                }
            }.distinct().filter { userAccount ->
                when {
                    // An empty username or password rejects the account. Example: provider 1
                    // throws and provider 2 has an empty password, so provider 3's account is
                    // returned.
                    userAccount.username.isEmpty() -> return@filter false
                    userAccount.password.isEmpty() -> return@filter false
                    else -> return@filter true
                }
            }.toMutableList().first()
        } catch (tr: Exception) {
            Log.d("UNI_PROVIDER", "readUserAccountSingle: ${tr.message}")
            // Also reached when every provider fails or is filtered out.
            null
        }
    }
}
