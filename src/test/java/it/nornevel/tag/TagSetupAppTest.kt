package it.nornevel.tag

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.KnownTag
import backend.LSDK_UPLOADS
import backend.knownTags
import com.raltevo.android.vhbuildertools.sensing.SensingManager
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.soltefen.mobile.Glassbox
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.MainApplication
import it.oblaza.dgtagframework.StandInDgTag
import it.oblaza.dgtagframework.database.SdkDatabase
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.model.DGTag
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The tag setup and recovery from the app's start: signed in, the onboarding's "Continua" leads to
 * the tag recovery, which recovers an old install's tag, or with none goes on to the tag setup;
 * there the stand-in tag is found, chosen and paired with the PIN the backend gives, on the screens
 * the user taps.
 */
@RunWith(RobolectricTestRunner::class)
class TagSetupAppTest : StartedAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<MainApplication>()
    private lateinit var tag: StandInDgTag

    @After
    fun stopFramework() {
        DGTagManager.terminate()
        StandInDgTag.closeDatabase()
    }

    /** Runs the main looper (its delays, the BLE callbacks) until [done]. */
    private fun waitFor(what: String, step: () -> Unit = {}, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; screens ${Glassbox.screens} DBG ${Backend.state[backend.ONBOARDING_STATUS]} started=${app.lsdk.isStarted()} flag=${app.sharedPreferences.getBoolean("sample_all_permissions_set", false)} texts=${dbgTexts()} scan=${((app.component as AppServiceGraph).networkMonitor.get() as com.raltevo.android.vhbuildertools.sensing.DgTagController).scanningState.value} active=${((app.component as AppServiceGraph).networkMonitor.get() as com.raltevo.android.vhbuildertools.sensing.DgTagController).activeTagState.value}" }
            step()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun dbgTexts(): List<String> {
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode): List<String> = ((if (androidx.compose.ui.semantics.SemanticsProperties.Text in n.config) n.config[androidx.compose.ui.semantics.SemanticsProperties.Text].map { it.text } else emptyList())) + n.children.flatMap { walk(it) }
        return compose.onAllNodes(androidx.compose.ui.test.isRoot(), true).fetchSemanticsNodes().flatMap { walk(it) }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private val scanning get() = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).activeScans.isNotEmpty()

    /**
     * Signed in with checks failing, the app starts on the onboarding; everything granted, its
     * "Continua" leads on to the tag recovery.
     */
    private fun startThroughTheOnboarding() {
        val graph = app.component as AppServiceGraph
        (graph.syncRepository.get() as UserPreferences).preferences.edit().putString("fiscal_code", "RSSMRA80A01H501U")
            .putString("phone_number", "+393331234567").commit()
        // Trips come from the tag alone: Robolectric has no activity recognition
        (graph.sensingManager.get() as SensingManager).preferences.edit().putString("sample_trip_mode", "TAG")
            .putBoolean("sample_tag_hybrid", false).commit()
        runBlocking { app.lsdk.login(LoginRequest("mario", "secret")) }
        app.sharedPreferences.edit().putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""").commit()
        Glassbox.screens.clear()
        org.robolectric.shadows.ShadowLog.stream = java.io.PrintStream(java.io.FileOutputStream("/tmp/tagdbg.log"))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("the onboarding") { shown("Autorizzazioni") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.FOREGROUND_SERVICE)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        compose.onAllNodesWithText("Continua").onFirst().performClick()
    }

    /**
     * With no old tag the recovery goes on to the tag setup, whose discovery finds the stand-in tag;
     * the user chooses it and confirms.
     */
    private fun chooseTheTagFoundFromTheAppsStart(pin: String) {
        knownTags["DGT000123"] = KnownTag(pin, "it.nornevel.tag")
        tag = StandInDgTag.inRange(app)
        startThroughTheOnboarding()

        waitFor("the tag setup's discovery") { scanning }
        tag.advertise()
        waitFor("the discovery's end") { !scanning && shown("DGT000123") }
        compose.onNodeWithText("DGT000123").performClick()
        compose.onNodeWithText("Conferma").performClick()
    }

    @Test
    fun aTagFoundOnTheSetupScreenIsPairedAssociatedAndCalibratedFromTheAppsStart() {
        chooseTheTagFoundFromTheAppsStart("1234")
        // The pairing screen pairs it: the tag answers the framework's scan and the bonding request
        waitFor("the pairing", step = { if (scanning) tag.answerPairing() }) { shown("Grazie!") }

        assertEquals(listOf("DGT000123"), DGTagManager.getDGTagList().map { it.serial_number })
        assertEquals("PAIRED", knownTags.getValue("DGT000123").pairingStatus.single().getString("status"))
        @Suppress("UNCHECKED_CAST")
        val vehicles = (Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).filter { it.first == "vehicle" }
        assertTrue(vehicles.toString(), vehicles.single().second.contains("DGT000123"))
        waitFor("the calibration") { tag.calibrated }
        compose.onNodeWithText("Conferma").performClick()
        waitFor("home") { Glassbox.screens.lastOrNull() == "home" }
        assertEquals(listOf("splash", "onboarding?isOnboarding={isOnboarding}", "tagRecovery", "tag?isOnboarding={isOnboarding}",
            "tagPairing?isOnboarding={isOnboarding}", "home"), Glassbox.screens.filter { "/" !in it }.distinct())
    }

    @Test
    fun aWrongPinShowsThePairingErrorAndReportsTheFailure() {
        chooseTheTagFoundFromTheAppsStart("4321")
        waitFor("the pairing's failure", step = { if (scanning) tag.answerPairing() }) { shown("Riprova") }

        assertTrue(DGTagManager.getDGTagList().isEmpty())
        waitFor("the status report") { knownTags.getValue("DGT000123").pairingStatus.isNotEmpty() }
        assertEquals("FAILED", knownTags.getValue("DGT000123").pairingStatus.single().getString("status"))
    }

    @Test
    fun aTagPairedByTheOldInstallIsRecoveredAndAssociatedFromTheAppsStart() {
        knownTags["DGT000123"] = KnownTag("1234", "it.nornevel.tag")
        tag = StandInDgTag.inRange(app)
        // The old install had paired the tag: the framework's store lists it
        runBlocking { SdkDatabase.getInstance(app).dgTagDao().insert(DGTag("DGT000123", tag.address, "1234", "it.nornevel.tag")) }
        startThroughTheOnboarding()

        waitFor("the recovery's success") { shown("Grazie!") }
        assertEquals(1, knownTags.getValue("DGT000123").recoveredBy.size)
        @Suppress("UNCHECKED_CAST")
        val vehicles = (Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).filter { it.first == "vehicle" }
        assertTrue(vehicles.toString(), vehicles.single().second.contains("DGT000123"))
        compose.onNodeWithText("Conferma").performClick()
        waitFor("home") { Glassbox.screens.lastOrNull() == "home" }
        assertEquals(listOf("splash", "onboarding?isOnboarding={isOnboarding}", "tagRecovery", "tagRecoverySuccess", "home"),
            Glassbox.screens.filter { "/" !in it }.distinct())
    }
}
