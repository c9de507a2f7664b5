package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.content.ContentValues
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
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
import com.raltevo.android.vhbuildertools.screens.LoginActionLambda
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.MainApplication
import it.nornevel.tag.MainActivity
import it.nornevel.tag.StartedAppTest
import com.raltevo.android.vhbuildertools.screens.PrimaryRoutes
import com.soltefen.mobile.Glassbox
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Sign-in from the app's start against the stand-in backends: signed out, the splash leads to the
 * login steps, where the phone number asks for an OTP, a wrong code shows the error the code maps,
 * the right one signs in at the app backend and then at the SDK, and the app goes on; the SDK's
 * session, once expired, is refreshed, and when the SDK backend refuses the refresh token (002) the
 * SDK logs itself out; signing out ends every session; a sibling
 * app's shared account signs in by SSO.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : StartedAppTest() {
    private val phone = "+393331234567"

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

    @Suppress("UNCHECKED_CAST")
    private fun otp(): String = (Backend.state[APP_OTPS] as Map<String, AppOtp>).getValue(phone).code

    /** Signed in through the login steps' actions (the OTP asked for, then the code sent). */
    private fun signIn(): LoginViewModel {
        val login = loginViewModel()
        runBlocking { saveFiscalCode(login, "RSSMRA80A01H501U", phone) }
        LoginActionLambda(login, 1)(otp())
        idleUntil { login.uiEvent.value == LoginSuccess }
        assertEquals(LoginSuccess, login.uiEvent.value)
        return login
    }

    @Test
    fun signedOutThePhoneAndOtpStepsSignInAtTheBackendAndTheSdkAndTheAppGoesOn() {
        Glassbox.screens.clear()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The splash leads on to the login's insert-data step: fiscal code and phone number.
        screen(activity) { "Numero di telefono" in it }
        val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }
        type(fields[0], "RSSMRA80A01H501U")
        type(fields[1], phone)
        click(activity, "Continua")
        // The OTP sent, the OTP step; a wrong code is refused with the error the code maps (OTP02).
        screen(activity) { "Codice OTP" in it }
        val code = otp()
        type(cell(activity), if (code == "00000") "11111" else "00000")
        click(activity, "Continua")
        val refused = screen(activity) { "Codice non valido" in it }
        assertTrue(refused.toString(), "Codice non valido" in refused)
        type(cell(activity), code)
        click(activity, "Continua")
        idleUntil { PrimaryRoutes.Entry.route in Glassbox.screens }
        // Signed in at the SDK too; the root graph leaves the login for the start route (the onboarding).
        assertEquals(listOf("splash", "login", PrimaryRoutes.Entry.route), Glassbox.screens.take(3))
        assertTrue(ApplicationProvider.getApplicationContext<MainApplication>().lsdk.isLogged())
        @Suppress("UNCHECKED_CAST")
        assertTrue((Backend.state[LSDK_SESSIONS] as Map<String, LsdkSession>).values.any { it.username == "lsdk-$phone" })
    }

    /** The texts on screen once [done] holds (Robolectric draws no frames: lay out what changed). */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun screen(activity: MainActivity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        idleUntil {
            root(activity.window.decorView)?.measureAndLayoutForTest()
            texts = nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            done(texts)
        }
        return texts
    }

    private fun cell(activity: MainActivity) = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "SmartDriveOtpBricks.cells[0]" }

    private fun type(node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(activity: MainActivity, text: String) {
        val node = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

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
