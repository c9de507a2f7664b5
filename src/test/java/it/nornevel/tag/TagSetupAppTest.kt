package it.nornevel.tag

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import backend.Backend
import backend.KnownTag
import backend.LSDK_UPLOADS
import backend.knownTags
import com.raltevo.android.vhbuildertools.core2.TealiumInstance
import com.raltevo.android.vhbuildertools.events.TrackedEvent
import com.soltefen.mobile.Glassbox
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import it.oblaza.dgtagframework.StandInDgTag
import it.oblaza.dgtagframework.database.SdkDatabase
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.model.DGTag
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tag setup and recovery from the app's start: signed in, the onboarding's "Continua" leads to
 * the tag recovery, which recovers an old install's tag, or with none goes on to the tag setup;
 * there the stand-in tag is found, chosen and paired with the PIN the backend gives, on the screens
 * the user taps.
 */
@RunWith(RobolectricTestRunner::class)
class TagSetupAppTest : StartedAppTest() {

    private lateinit var tag: StandInDgTag

    private val scanning get() = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).activeScans.isNotEmpty()

    /** Once chosen, the tag also accepts the system's pairing request. */
    private var bonding = false

    /**
     * The tag in range advertises all the time: every 100 ms of the looper's clock it answers the
     * running scans (a screen's progress animation moves that clock on while a scan runs).
     */
    private fun advertising() {
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                if (scanning) if (bonding) tag.answerPairing() else tag.advertise()
                handler.postDelayed(this, 100)
            }
        })
    }

    /**
     * Signed in with checks failing, the app starts on the onboarding; everything granted, its
     * "Continua" leads on to the tag recovery.
     */
    private fun startThroughTheOnboarding(): MainActivity {
        storeUserWithTagTrips()
        runBlocking { app.lsdk.login(LoginRequest("mario", "secret")) }
        app.sharedPreferences.edit().putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""").commit()
        val controller = launch()
        val activity = controller.get()
        // Play services' location settings check has no service here: the GPS is on.
        activity.requirementsManager.state.isGpsOn.value = true
        controller.start().postCreate(null).resume().visible()
        screen(activity) { "Autorizzazioni" in it }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.FOREGROUND_SERVICE)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        controller.pause().resume()
        click(activity, "Continua")
        return activity
    }

    /**
     * With no old tag the recovery goes on to the tag setup, whose search finds the stand-in tag;
     * the user chooses it and confirms.
     */
    private fun chooseTheTagFoundFromTheAppsStart(pin: String): MainActivity {
        knownTags["DGT000123"] = KnownTag(pin, "it.nornevel.tag")
        tag = StandInDgTag.inRange(app)
        advertising()
        val activity = startThroughTheOnboarding()

        val found = screen(activity) { !scanning && "DGT000123" in it }
        assertTrue(found.toString(), "DGT000123" in found)
        click(activity, "DGT000123")
        bonding = true
        click(activity, "Conferma")
        return activity
    }

    @Test
    fun aTagFoundOnTheSetupScreenIsPairedAssociatedAndCalibratedFromTheAppsStart() {
        val activity = chooseTheTagFoundFromTheAppsStart("1234")
        // The pairing screen pairs it: the tag answers the framework's scan and the bonding request
        val texts = screen(activity) { "Grazie!" in it }
        assertTrue(texts.toString(), "Grazie!" in texts && "Per assistenza chiama il call center." in texts)
        // the thank-you page's view, within the onboarding
        val pages = TealiumInstance.instances.getValue("tealium_instance").tracked.map { (it as TrackedEvent).attributes }
        assertTrue(pages.toString(), pages.any { it["page_name"] == "abbinamento thank you page" && it["funnel_name"] == "onboarding" })

        assertEquals(listOf("DGT000123"), DGTagManager.getDGTagList().map { it.serial_number })
        assertEquals("PAIRED", knownTags.getValue("DGT000123").pairingStatus.single().getString("status"))
        @Suppress("UNCHECKED_CAST")
        val vehicles = (Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).filter { it.first == "vehicle" }
        assertTrue(vehicles.toString(), vehicles.single().second.contains("DGT000123"))
        settle { tag.calibrated }
        assertTrue(tag.calibrated)
        click(activity, "Conferma")
        val home = screen(activity) { "Grazie!" !in it && "Invita" in it }
        assertTrue(home.toString(), "Invita" in home)
    }

    /** Back on the onboarding's tag setup (f0.ActionRunner, its close action) goes on to where a signed-in start goes. */
    @Test
    fun leavingTheTagSetupOfTheOnboardingGoesOnHome() {
        knownTags["DGT000123"] = KnownTag("1234", "it.nornevel.tag")
        tag = StandInDgTag.inRange(app)
        advertising()
        val activity = startThroughTheOnboarding()
        screen(activity) { "DGT000123" in it }
        activity.onBackPressedDispatcher.onBackPressed()
        val home = screen(activity) { "Invita" in it }
        assertTrue(home.toString(), "Invita" in home)
    }

    /** The phone is ready but no tag answers the search: it ends on the first commit's not-found texts. */
    @Test
    fun aSearchThatFindsNoTagEndsOnTheNotFoundTexts() {
        tag = StandInDgTag.inRange(app)
        val activity = startThroughTheOnboarding()
        val texts = screen(activity) { "Tag non trovato" in it }
        assertTrue(texts.toString(), "Tag non trovato" in texts && "Avvicina il telefono al tag e riprova." in texts)
        assertTrue(Glassbox.customEvents.toString(), Glassbox.customEvents.any { it.second["error_messages"] == "tag non trovato" })
    }

    @Test
    fun aWrongPinShowsThePairingErrorAndReportsTheFailure() {
        Glassbox.customEvents.clear()
        val activity = chooseTheTagFoundFromTheAppsStart("4321")
        val texts = screen(activity) { "Riprova" in it }
        assertTrue(texts.toString(), "pinError" in texts)
        assertTrue(Glassbox.customEvents.toString(), Glassbox.customEvents.any { it.second["error_messages"] == "abbinamento non riuscito" })

        assertTrue(DGTagManager.getDGTagList().isEmpty())
        settle { knownTags.getValue("DGT000123").pairingStatus.isNotEmpty() }
        assertEquals("FAILED", knownTags.getValue("DGT000123").pairingStatus.single().getString("status"))
    }

    @Test
    fun aTagTheBackendDoesNotKnowLeavesTheRecoveryOnItsErrorToTryAgain() {
        tag = StandInDgTag.inRange(app)
        // Paired by the old install, but unknown to the backend: its association fails
        runBlocking { SdkDatabase.getInstance(app).dgTagDao().insert(DGTag("DGT000999", tag.address, "1234", "it.nornevel.tag")) }
        val activity = startThroughTheOnboarding()
        val retry = app.getString(R.string.tag_recovery_error_button_retry)
        val texts = screen(activity) { retry in it }
        assertTrue(texts.toString(), retry in texts)
    }

    @Test
    fun aTagPairedByTheOldInstallIsRecoveredAndAssociatedFromTheAppsStart() {
        knownTags["DGT000123"] = KnownTag("1234", "it.nornevel.tag")
        tag = StandInDgTag.inRange(app)
        // The old install had paired the tag: the framework's store lists it
        runBlocking { SdkDatabase.getInstance(app).dgTagDao().insert(DGTag("DGT000123", tag.address, "1234", "it.nornevel.tag")) }
        val activity = startThroughTheOnboarding()

        val texts = screen(activity) { "Grazie!" in it }
        assertTrue(texts.toString(), "Grazie!" in texts && "Tag recuperato correttamente." in texts)
        assertEquals(1, knownTags.getValue("DGT000123").recoveredBy.size)
        @Suppress("UNCHECKED_CAST")
        val vehicles = (Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).filter { it.first == "vehicle" }
        assertTrue(vehicles.toString(), vehicles.single().second.contains("DGT000123"))
        click(activity, "Conferma")
        val home = screen(activity) { "Grazie!" !in it && "Invita" in it }
        assertTrue(home.toString(), "Invita" in home)
    }
}
