/*
 * Tests the content provider that holds one shared SSO account, under Robolectric. Before each
 * test, signAndRegister gives the app a signing certificate and registers the provider. The tests
 * then write requests through insert, where c_type picks the operation, and read raw rows with
 * query. They read the account back through SsoAccountRetriever, the same path the login code
 * takes. The last test also starts the local Backend, seeds a matching SSO user and signs in over
 * Retrofit with the credentials read from the provider.
 */
package com.EldaZa.us.core.login.internal.provider

import android.app.Application
import android.content.ContentValues
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.raltevo.android.vhbuildertools.k6.SsoAccount
import com.raltevo.android.vhbuildertools.sso.SsoAccountRetriever
import com.raltevo.android.vhbuildertools.uniprovider.UniProvider
import backend.Backend
import backend.SSO_USERS
import backend.SsoUser
import com.raltevo.android.vhbuildertools.api2.SsoApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoLogin
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoUserContacts
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoUserDetail
import it.nornevel.tag.R
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shared SSO account: a sibling app saves it into this app's provider, the SSO login reads it
 * back (decrypted with the key of the signing certificate), and invalidating it resets it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UniProviderSingleUserTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The account URI takes insert, query and delete; invalidateResetsTheAccount uses a second
     * path on the same authority.
     */
    private val account = Uri.parse("content://it.nornevel.tag.provider/unipol/access_account")

    @Before
    fun signAndRegister() {
        // The signature is set on this package's info before the provider is created, so it is
        // already there whenever the provider asks for it.
        val signingInfo = SigningInfo()
        shadowOf(signingInfo).setSignatures(arrayOf(Signature("30820122300d06092a864886f70d01")))
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = signingInfo
        // Registers UniProviderSingleUser under the authority both URIs use, so the resolver calls
        // below reach it.
        Robolectric.setupContentProvider(UniProviderSingleUser::class.java, "it.nornevel.tag.provider")
    }

    /**
     * c_type names the operation (c_save or c_change_pwd here), and each pair becomes a column of
     * the ContentValues. The returned Uri is never checked.
     */
    private fun save(type: String, vararg values: Pair<String, String>) =
        context.contentResolver.insert(account, ContentValues().apply {
            put("c_type", type)
            values.forEach { (k, v) -> put(k, v) }
        })

    /**
     * No SsoApi is needed just to read the account. Any result other than Success turns into null,
     * so a failed read shows up as an assertEquals mismatch rather than a cast error.
     */
    private fun read(): SsoAccount? = (SsoAccountRetriever(UniProvider(context), null).fetchSsoAccount() as? LsdkResult.Success)?.value

    @Test
    fun savedAccountIsStoredEncryptedAndReadBackBySsoLogin() {
        save("c_save", "c_username" to "mario", "c_password" to "secret", "c_full_name" to "Mario Rossi")

        // The raw row shows the stored form: column 0 is not the plain user name, while column 2
        // holds the status S as it is.
        context.contentResolver.query(account, null, null, null, null)!!.use {
            it.moveToFirst()
            assertNotEquals("mario", it.getString(0))
            assertEquals("S", it.getString(2))
        }
        assertEquals(SsoAccount("mario", "secret", "S", "Mario Rossi"), read())

        // c_change_pwd keeps the user and the full name, replaces only the password and moves the
        // status from S to CP.
        save("c_change_pwd", "c_username" to "mario", "c_password_new" to "secret2")
        assertEquals(SsoAccount("mario", "secret2", "CP", "Mario Rossi"), read())
    }

    @Test
    fun invalidateResetsTheAccount() {
        save("c_save", "c_username" to "mario", "c_password" to "secret", "c_full_name" to "Mario Rossi")
        val invalidate = Uri.parse("content://it.nornevel.tag.provider/unipol/invalidate_account")

        // The invalidate delete reports one row. A later delete on the account URI returns -1, and
        // the account then reads back as the fixed uni-l entry with status L and an empty name.
        assertEquals(1, context.contentResolver.delete(invalidate, null, null))
        assertEquals(-1, context.contentResolver.delete(account, null, null))
        assertEquals(SsoAccount("uni-l", "uni-l", "L", ""), read())
    }

    @Test
    fun theSharedAccountSignsInToTheSsoServerForPhoneAndFiscalCode() {
        // stop sits in finally so that a failed assertion leaves no server running.
        Backend.start()
        try {
            @Suppress("UNCHECKED_CAST")
            (Backend.state[SSO_USERS] as MutableMap<String, SsoUser>)["mario"] = SsoUser("secret", "+393331234567", "RSRLWX43Y41X667P")
            save("c_save", "c_username" to "mario", "c_password" to "secret", "c_full_name" to "Mario Rossi")
            // The base URL comes from the app's sso_base_url resource; this test needs it to reach
            // the Backend started above.
            val api = Retrofit.Builder().baseUrl(context.getString(R.string.sso_base_url))
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .build().create(SsoApi::class.java)
            val sso = SsoAccountRetriever(UniProvider(context), api)
            val account = (sso.fetchSsoAccount() as LsdkResult.Success).value
            // fetchSsoAccount runs outside runBlocking, while login and the two fetches run inside
            // it.
            runBlocking {
                val jwt = (sso.loginSsoUser(account.username, account.password) as LsdkResult.Success<SsoLogin>).value.jwt
                val contacts = (sso.fetchSsoContacts(jwt.bearerToken) as LsdkResult.Success<SsoUserContacts>).value
                // The phone is the one contact with type 3 and origin id 1; single throws if none
                // or more than one match.
                assertEquals("+393331234567", contacts.contacts.single { it.type == 3 && it.origin.id == 1 }.value)
                assertEquals("RSRLWX43Y41X667P", (sso.fetchSsoRisks(jwt.bearerToken) as LsdkResult.Success<SsoUserDetail>).value.fiscalCode)
                // A wrong password comes back as an LsdkResult.Error instead of throwing.
                assertTrue(sso.loginSsoUser(account.username, "wrong") is LsdkResult.Error)
            }
        } finally {
            Backend.stop()
        }
    }
}
