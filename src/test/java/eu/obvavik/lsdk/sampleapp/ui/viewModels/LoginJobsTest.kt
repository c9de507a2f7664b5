package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.APP_OTPS
import backend.APP_SESSIONS
import backend.AppSession
import backend.AppOtp
import backend.Backend
import backend.CUSTOM_MESSAGES
import backend.LSDK_REFRESH
import backend.LSDK_SESSIONS
import backend.LSDK_TOKEN_SECONDS
import backend.LsdkSession
import backend.SSO_USERS
import backend.SsoUser
import com.raltevo.android.vhbuildertools.coroutines.saveFiscalCode
import com.raltevo.android.vhbuildertools.core2.TealiumInstance
import com.raltevo.android.vhbuildertools.events.TrackedEvent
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Sign-in from the app's start against the stand-in backends: signed out, the splash leads to the
 * login steps, where the phone number asks for an OTP, a wrong code shows the error the code maps,
 * the right one signs in at the app backend and then at the SDK, and the app goes on; the SDK's
 * session, once expired, is refreshed, and when the SDK backend refuses the refresh token (002) the
 * SDK logs itself out; signing out ends every session; a sibling
 * app's shared account is offered on the SSO page, which signs in with its phone and fiscal code
 * (moving a session the phone holds elsewhere here) or gives way to the form.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : StartedAppTest() {
    private val phone = "+393331234567"

    private fun loginViewModel(): LoginViewModel {
        return ViewModelProvider(startApp())[LoginViewModel::class.java]
    }

    @Suppress("UNCHECKED_CAST")
    private fun sentOtp(): AppOtp = (Backend.state[APP_OTPS] as Map<String, AppOtp>).getValue(phone)

    private fun otp(): String = sentOtp().code

    /** Signed in through the login steps' actions (the OTP asked for, then the code sent). */
    private fun signIn(): LoginViewModel {
        val login = loginViewModel()
        runBlocking { saveFiscalCode(login, "RSSMRA80A01H501U", phone) }
        LoginActionLambda(login, 1)(otp())
        settle { login.uiEvent.value == LoginSuccess }
        assertEquals(LoginSuccess, login.uiEvent.value)
        return login
    }

    /** Types [code] a digit at a time into the cell that takes the next digit. */
    private fun enter(activity: Activity, code: String) = code.forEach { type(fields(activity).first(), it.toString()) }

    /** Whether the node showing [text] takes clicks (a test's click runs even a disabled one's action). */
    private fun enabled(activity: Activity, text: String): Boolean {
        return nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } && SemanticsActions.OnClick in it.config }
            .config.getOrNull(SemanticsProperties.Disabled) == null
    }

    private fun backspace(activity: Activity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun signedOutThePhoneAndOtpStepsSignInAtTheBackendAndTheSdkAndTheAppGoesOn() {
        Glassbox.screens.clear()
        val activity = startApp()
        // The splash leads on to the login's insert-data screen: its title and text over the form,
        // fiscal code and phone number; continue asks for both consents too.
        val insertData = screen(activity) { "Numero di telefono" in it }
        assertTrue(insertData.toString(), "Viaggia connesso" in insertData && "Inserisci il codice fiscale e il numero di telefono: ti invieremo un codice per accedere." in insertData)
        type(fields(activity)[0], "RSSMRA80A01H501U")
        type(fields(activity)[1], phone)
        click(activity, "Ho letto l'informativa sulla privacy")
        assertFalse(enabled(activity, "Continua"))
        click(activity, "Accetto i termini e le condizioni d'uso")
        assertTrue(enabled(activity, "Continua"))
        click(activity, "Continua")
        // The OTP sent, the OTP step once the insert-data step has gone (its cells' first effects
        // run before the user types); a wrong code, a digit a cell, is refused with the error the
        // code maps (OTP02); backspace empties the cells back to the first.
        val otpStep = screen(activity) { "Codice OTP" in it && "Numero di telefono" !in it }
        // the code is valid for the 5 minutes the backend gave, the resend waits its 30 s
        assertTrue(otpStep.toString(), "Codice valido per 05:00" in otpStep && "Nuovo invio tra 30 secondi" in otpStep)
        shadowOf(Looper.getMainLooper()).idle()
        val code = otp()
        enter(activity, if (code == "00000") "11111" else "00000")
        click(activity, "Continua")
        val refused = screen(activity) { "Codice non valido" in it }
        assertTrue(refused.toString(), "Codice non valido" in refused)
        repeat(code.length) { backspace(activity) }
        // A new code can be asked for once the 30 s the backend gave are over; the backend issues it
        // under a new correlation key (the first is gone), the countdown starts again with the resend
        // off, and the new code signs in.
        assertFalse(enabled(activity, "Invia di nuovo il codice"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        settle { enabled(activity, "Invia di nuovo il codice") }
        val first = sentOtp()
        click(activity, "Invia di nuovo il codice")
        screen(activity) { "Nuovo invio tra 30 secondi" in it }
        assertTrue(sentOtp().correlationKey != first.correlationKey)
        assertFalse(enabled(activity, "Invia di nuovo il codice"))
        shadowOf(Looper.getMainLooper()).idle()
        enter(activity, otp())
        click(activity, "Continua")
        settle { "onboarding/start" in Glassbox.screens }
        // Signed in at the SDK too; the root graph leaves the login for the start route (the onboarding),
        // whose own host then reports its first page.
        assertEquals(listOf("splash", "login", PrimaryRoutes.Entry.route, "onboarding/start"), Glassbox.screens)
        assertTrue(ApplicationProvider.getApplicationContext<MainApplication>().lsdk.isLogged())
        @Suppress("UNCHECKED_CAST")
        assertTrue((Backend.state[LSDK_SESSIONS] as Map<String, LsdkSession>).values.any { it.username == "lsdk-$phone" })
    }

    @Test
    fun signedOutAPushsCustomMessageTheAppIsOpenedForShowsBeforeTheLogin() {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[CUSTOM_MESSAGES] as MutableMap<String, Any>)["m1"] = mapOf(
            "id" to "m1", "title" to "Aggiornamento", "body" to "Nuove condizioni",
            "actions" to listOf(mapOf("actionType" to "PRIMARY_ACTION", "label" to "Accetto")),
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("TYPE", "CUSTOM_MESSAGE").putExtra("MESSAGE_ID", "m1")
        val activity = launch(intent).start().postCreate(null).resume().visible().get()
        // The login's start loads the message and shows it on its own step.
        val texts = screen(activity) { "Aggiornamento" in it }
        assertTrue(texts.toString(), "Nuove condizioni" in texts)
        // Answered, it gives way to the login's first step.
        click(activity, "Accetto")
        assertTrue("Numero di telefono" in screen(activity) { "Numero di telefono" in it })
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
        settle { !sdk.isLogged() }
        assertFalse(sdk.isLogged())
    }

    /** The page views reported so far (page name and fields). */
    private fun pageViews() = TealiumInstance.instances.getValue("tealium_instance").tracked.map { (it as TrackedEvent).attributes }

    /** A sibling app shares Mario Rossi's account, which the SSO server knows; then the app starts. */
    private fun startWithSiblingAccount(): Activity {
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
        return startApp()
    }

    @Test
    fun aSiblingAppsSharedAccountConfirmedOnTheSsoPageSignsInWithItsPhoneAndFiscalCodeMovingItsSessionHere() {
        Glassbox.screens.clear()
        // The account's phone holds a session on another device.
        @Suppress("UNCHECKED_CAST")
        (Backend.state[APP_SESSIONS] as MutableMap<String, AppSession>)["other-device"] = AppSession(phone, "lsdk-$phone", System.currentTimeMillis() + 3_600_000)
        val activity = startWithSiblingAccount()
        // The login first looks for a shared account: found at the SSO server, the SSO page asks to
        // confirm its phone number in place of the form, and reports its page view.
        val page = screen(activity) { "Conferma il numero di telefono" in it }
        assertTrue(page.toString(), "Mario Rossi" in page && phone in page && "Numero di telefono" !in page)
        settle { pageViews().any { it["page_name"] == "login:credenziali acme" } }
        assertEquals(listOf("login:credenziali acme"), pageViews().map { it["page_name"] }.filter { it.toString().startsWith("login:") })
        // Confirmed, the OTP goes to that phone, and the OTP step reports an SSO user's view with the
        // account's fiscal code and phone; its code (typed once the cells' first effects have run) is
        // right, but the phone is in use (LOG01), reported as its error event and error page: going on here moves the
        // session (the override), which signs in at the backend and the SDK.
        click(activity, "Continua")
        screen(activity) { "Codice OTP" in it && "Conferma il numero di telefono" !in it }
        settle { pageViews().any { it["page_name"] == "login:otp" } }
        val otpView = pageViews().single { it["page_name"] == "login:otp" }
        assertEquals(listOf("RSSMRA80A01H501U", phone, "credenziali nornevel"), listOf(otpView["user_cf"], otpView["user_telephone"], otpView["funnel_type"]))
        shadowOf(Looper.getMainLooper()).idle()
        enter(activity, otp())
        click(activity, "Continua")
        val inUse = clickInDialog("Continua")
        assertTrue(inUse.toString(), "Il tuo account è già in uso su un altro dispositivo. Vuoi continuare su questo?" in inUse)
        assertTrue(pageViews().toString(), pageViews().any { it["error_elements"] == "utenza in uso" })
        assertTrue(pageViews().toString(), pageViews().any { it["page_name"] == "pagina errore" && it["user_cf"] == "RSSMRA80A01H501U" && it["user_telephone"] == phone })
        settle { "onboarding/start" in Glassbox.screens }
        @Suppress("UNCHECKED_CAST")
        assertTrue((Backend.state[APP_SESSIONS] as Map<String, AppSession>).keys.none { it == "other-device" })
        assertTrue(ApplicationProvider.getApplicationContext<MainApplication>().lsdk.isLogged())
        @Suppress("UNCHECKED_CAST")
        assertTrue((Backend.state[LSDK_SESSIONS] as Map<String, LsdkSession>).values.any { it.username == "lsdk-$phone" })
    }

    @Test
    fun anotherAccountOnTheSsoPageShowsTheForm() {
        val activity = startWithSiblingAccount()
        click(activity, "Accedi con un altro account")
        val form = screen(activity) { "Numero di telefono" in it }
        assertTrue(form.toString(), "Conferma il numero di telefono" !in form)
        // The form's page view follows the SSO page's.
        settle { pageViews().any { it["page_name"] == "login:riconoscimento driver" } }
        assertEquals(listOf("login:credenziali acme", "login:riconoscimento driver"), pageViews().map { it["page_name"] }.filter { it.toString().startsWith("login:") })
    }
}
