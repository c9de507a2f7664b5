package it.nornevel.tag

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import backend.LSDK_SESSIONS
import backend.LsdkSession
import backend.REG_ACCOUNTS
import com.raltevo.android.vhbuildertools.coroutines.LogoutCoroutine
import eu.obvavik.lsdk.sampleapp.dev.DevActivity
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Mock mode from the app's start: the developer screen's switches, tapped as the developer taps
 * them, turn the graph to its Fake* repositories; each start of the launcher activity then shows
 * the mock app info's gate on its splash (an outdated version, then maintenance), and the backend
 * is not asked. The fake login source signs the SDK in with the credentials the registration
 * service issues for the device's account id, or, for an id it knows already, gives back.
 */
@RunWith(RobolectricTestRunner::class)
class MockModeAppTest : StartedAppTest() {

    @Test
    fun mockModeServesTheAppFromTheFakes() {
        val dev = Robolectric.buildActivity(DevActivity::class.java).setup().get()
        click(dev, "MOCK_IS_ACTIVE")
        // One above the installed version code.
        type(dev, "2015400")
        val outdated = Robolectric.buildActivity(MainActivity::class.java).setup()
        val texts = screen(outdated.get()) { "App deprecata: aggiorna l'app" in it }
        assertTrue(texts.toString(), "App deprecata: aggiorna l'app" in texts)
        outdated.pause().stop().destroy()
        // Maintenance, switched on too, outranks the version at the next start.
        click(dev, "IS_UNDER_MAINTENANCE")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val maintenance = screen(activity) { "App in manutenzione" in it }
        assertTrue(maintenance.toString(), "App in manutenzione" in maintenance)
        assertEquals(0, Backend.calls.count { it.path == "/config/info" })
    }

    /**
     * The login steps as the user takes them: fiscal code and phone, both consents, then a code
     * (the fake's login takes any), until the SDK is signed in.
     */
    private fun signInThroughTheLoginSteps(): MainActivity {
        val activity = startApp()
        screen(activity) { "Numero di telefono" in it }
        type(fields(activity)[0], "RSSMRA80A01H501U")
        type(fields(activity)[1], "+393331234567")
        click(activity, "Ho letto l'informativa sulla privacy")
        click(activity, "Accetto i termini e le condizioni d'uso")
        click(activity, "Continua")
        // The code's cells once the insert-data step has gone and their first effects have run.
        screen(activity) { "Codice OTP" in it && "Numero di telefono" !in it }
        shadowOf(Looper.getMainLooper()).idle()
        "12345".forEach { type(fields(activity).first(), it.toString()) }
        click(activity, "Continua")
        settle { app.lsdk.isLogged() && (Backend.state[LSDK_SESSIONS] as Map<*, *>).isNotEmpty() }
        return activity
    }

    @Test
    fun inMockModeTheLoginRegistersTheSdkCredentialsAndRecoversThemForAKnownAccount() {
        val dev = Robolectric.buildActivity(DevActivity::class.java).setup().get()
        click(dev, "MOCK_IS_ACTIVE")
        // The first sign-in registers the device's account id: the SDK signs in as the user the
        // registration issued.
        val activity = signInThroughTheLoginSteps()
        @Suppress("UNCHECKED_CAST")
        val accounts = Backend.state[REG_ACCOUNTS] as Map<String, Pair<String, String>>
        val (accountId, issued) = accounts.entries.single()
        @Suppress("UNCHECKED_CAST")
        val sessions = Backend.state[LSDK_SESSIONS] as Map<String, LsdkSession>
        assertEquals(listOf(issued.first), sessions.values.map { it.username })
        assertTrue(app.lsdk.isLogged())
        // Signed out (what the devices' sign-out runs), the app started again: the account id is
        // known, so the registration refuses it (409) and the credentials are recovered, with which
        // the SDK signs in as the same user.
        val signOut = app.scope.launch { LogoutCoroutine(ViewModelProvider(activity)[LoginViewModel::class.java])() }
        settle { signOut.isCompleted && sessions.isEmpty() }
        val calls = Backend.calls.size
        signInThroughTheLoginSteps()
        assertEquals(listOf("/registration", "/recover_credentials"), Backend.calls.drop(calls).map { it.path }.filter { "registration" in it || "credentials" in it })
        assertEquals(mapOf(accountId to issued), accounts)
        assertEquals(listOf(issued.first), sessions.values.map { it.username })
        assertTrue(issued.second in Backend.calls.last { it.path == "/lsdk/login" }.body)
        assertTrue(app.lsdk.isLogged())
    }
}
