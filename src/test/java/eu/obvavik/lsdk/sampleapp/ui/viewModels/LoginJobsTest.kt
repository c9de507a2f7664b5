package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.content.ContentValues
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import backend.APP_OTPS
import backend.APP_SESSIONS
import backend.AppSession
import backend.AppOtp
import backend.Backend
import backend.LSDK_REFRESH
import backend.LSDK_SESSIONS
import backend.LSDK_TOKEN_SECONDS
import backend.LsdkSession
import backend.SSO_USERS
import backend.SsoUser
import com.raltevo.android.vhbuildertools.coroutines.LogoutCoroutine
import com.raltevo.android.vhbuildertools.coroutines.saveFiscalCode
import com.raltevo.android.vhbuildertools.coroutines.ssoLogin
import com.raltevo.android.vhbuildertools.loginevent.DismissEvent
import com.raltevo.android.vhbuildertools.loginevent.LoginSuccess
import com.raltevo.android.vhbuildertools.loginevent.OtpChannel
import com.raltevo.android.vhbuildertools.loginevent.Otp02Status
import com.raltevo.android.vhbuildertools.screens.LoginActionLambda
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.MainApplication
import it.nornevel.tag.FakeAndroidKeyStore
import it.nornevel.tag.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Sign-in from the app's start against the stand-in backends: the launcher activity's LoginViewModel
 * asks for an OTP, a wrong code shows the error the code maps, the right one signs in at the app
 * backend and then at the SDK; the SDK's session, once expired, is refreshed, and when the SDK backend
 * refuses the refresh token (002) the SDK logs itself out; signing out ends every session; a sibling
 * app's shared account signs in by SSO.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() {
            // Before Robolectric creates the manifest's application, whose graph opens the encrypted preferences.
            FakeAndroidKeyStore.install()
        }
    }

    private val phone = "+393331234567"

    @Before
    fun start() {
        // Robolectric runs no start-up provider: WorkManager's test driver stands in for it.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        Backend.start()
    }

    @After
    fun stop() {
        Backend.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun loginViewModel(): LoginViewModel {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return ViewModelProvider(activity)[LoginViewModel::class.java]
    }

    private fun signIn(): LoginViewModel {
        val login = loginViewModel()
        // The insert-data screen's action: the fiscal code kept, then the OTP asked for the phone.
        runBlocking { saveFiscalCode(login, "RSSMRA80A01H501U", phone) }
        assertEquals(OtpChannel.DEFAULT, login.uiEvent.value)
        @Suppress("UNCHECKED_CAST")
        val code = (Backend.state[APP_OTPS] as Map<String, AppOtp>).getValue(phone).code
        LoginActionLambda(login, 1)(if (code == "000000") "111111" else "000000")
        idleUntil { login.uiEvent.value == Otp02Status }
        assertEquals(Otp02Status, login.uiEvent.value)
        LoginActionLambda(login, 1)(code)
        idleUntil { login.uiEvent.value == LoginSuccess }
        assertEquals(LoginSuccess, login.uiEvent.value)
        return login
    }

    @Test
    fun aWrongOtpShowsItsErrorAndTheRightOneSignsInToTheSdk() {
        signIn()
        val sdk = ApplicationProvider.getApplicationContext<MainApplication>().lsdk
        assertTrue(sdk.isLogged())
        @Suppress("UNCHECKED_CAST")
        assertTrue((Backend.state[LSDK_SESSIONS] as Map<String, LsdkSession>).values.any { it.username == "lsdk-$phone" })
    }

    @Test
    fun anExpiredSdkSessionIsRefreshedUntilTheRefreshTokenIsRefusedThenTheSdkLogsOut() {
        // The id token issued at sign-in is already expired when the SDK reads it.
        Backend.state[LSDK_TOKEN_SECONDS] = 0L
        signIn()
        val sdk = ApplicationProvider.getApplicationContext<MainApplication>().lsdk
        @Suppress("UNCHECKED_CAST")
        val sessions = Backend.state[LSDK_SESSIONS] as Map<String, LsdkSession>
        val issued = sessions.size
        // The refreshed id token lives two seconds: long enough for the call it was refreshed for.
        Backend.state[LSDK_TOKEN_SECONDS] = 2L
        val refreshed = runBlocking { sdk.getRemoteTrips(null, null) }
        assertTrue(refreshed.toString(), refreshed is LsdkResult.Success)
        assertTrue(sessions.size > issued)

        // Once it has expired too, the refresh token is refused (002).
        Thread.sleep(maxOf(0L, (sessions.values.maxOf { it.exp } + 1) * 1000 - System.currentTimeMillis()))
        @Suppress("UNCHECKED_CAST")
        (Backend.state[LSDK_REFRESH] as MutableMap<String, String>).clear()
        assertTrue(runBlocking { sdk.getRemoteTrips(null, null) } is LsdkResult.Error)
        idleUntil { !sdk.isLogged() }
        assertFalse(sdk.isLogged())
    }

    @Test
    fun signingOutEndsTheSdkAndBackendSessionsAndClearsTheLocalOne() {
        val login = signIn()
        val result = runBlocking { LogoutCoroutine(login)() }
        assertTrue(result is LsdkResult.Success)
        assertEquals(DismissEvent, login.uiEvent.value)
        assertFalse(ApplicationProvider.getApplicationContext<MainApplication>().lsdk.isLogged())
        @Suppress("UNCHECKED_CAST")
        assertTrue((Backend.state[APP_SESSIONS] as Map<String, AppSession>).values.none { it.phoneNumber == phone })
        assertFalse(login.tagCleaner.loadAuthState().isLoggedIn())
    }

    @Test
    fun aSiblingAppsSharedAccountSignsInBySsoForPhoneAndFiscalCode() {
        val signingInfo = SigningInfo()
        shadowOf(signingInfo).setSignatures(arrayOf(Signature("30820122300d06092a864886f70d01")))
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signingInfo
        @Suppress("UNCHECKED_CAST")
        (Backend.state[SSO_USERS] as MutableMap<String, SsoUser>)["mario"] = SsoUser("secret", phone, "RSSMRA80A01H501U")
        app.contentResolver.insert(Uri.parse("content://it.nornevel.tag.provider/unipol/access_account"), ContentValues().apply {
            put("c_type", "c_save")
            put("c_username", "mario")
            put("c_password", "secret")
            put("c_full_name", "Mario Rossi")
        })
        val login = loginViewModel()
        login.ssoLogin()
        idleUntil { login.otpCodeState.value != null }
        assertEquals(phone to "RSSMRA80A01H501U", login.otpCodeState.value?.let { it.phoneNumber to it.fiscalCode })
    }
}
