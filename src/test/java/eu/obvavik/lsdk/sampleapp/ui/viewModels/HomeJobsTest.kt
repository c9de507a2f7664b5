package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.Manifest
import android.content.Intent
import android.location.Address
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.APP_SESSIONS
import backend.AppSession
import backend.Backend
import backend.BODYGUARDS
import backend.CUSTOM_ACTIONS
import backend.CUSTOM_MESSAGES
import backend.FEEDBACKS
import backend.LAST_ANOMALIES
import backend.LSDK_SESSIONS
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import kotlinx.coroutines.launch
import backend.RATINGS
import backend.TAG_POSITIONS
import backend.TAG_STATS
import android.location.Location
import android.location.LocationManager
import com.google.gson.JsonParser
import com.soltefen.mobile.Glassbox
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.connectionstate.ScanningState
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.core2.TealiumInstance
import com.raltevo.android.vhbuildertools.events.TrackedEvent
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import eu.obvavik.lsdk.sampleapp.MainApplication
import it.nornevel.tag.MainActivity
import it.nornevel.tag.StartedAppTest
import it.oblaza.dgtagframework.database.SdkDatabase
import it.oblaza.dgtagframework.model.DGTag
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The home's jobs from the app's start: signed in with a preferred tag and every requirement met,
 * the launcher activity's splash leads to the home graph, whose screens are read and tapped
 * through the semantics tree; the stand-in backend keeps what they send.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApplication::class)
class HomeJobsTest : StartedAppTest() {

    private val granted = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
    )

    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    /** Signed in (a stored session and tag), all granted: the app started as Android starts it, up to the home. */
    private fun startAtHome(intent: Intent? = null, before: (MainActivity) -> Unit = {}): MainActivity {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(*granted)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        app.sharedPreferences.edit()
            .putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""").commit()
        // The tag a past pairing stored (the graph's tag settings read it when the app started).
        ((app.component as AppServiceGraph).tagSettings.get() as TagSettings).tagConfiguration = TagConfiguration("TAG1", "1234", "app")
        Glassbox.screens.clear()
        shadowOf(app.getSystemService(android.bluetooth.BluetoothManager::class.java)!!.adapter).setEnabled(true)
        controller = launch(intent)
        val activity = controller.get()
        // Play services' location settings check has no service here: the GPS is on.
        activity.requirementsManager.state.isGpsOn.value = true
        controller.start().postCreate(null).resume().visible()
        before(activity)
        settle { "home/home" in Glassbox.screens }
        return activity
    }

    private inline fun <reified T : androidx.lifecycle.ViewModel> MainActivity.model(): T = ViewModelProvider(this)[T::class.java]

    @Suppress("UNCHECKED_CAST")
    private fun seed(key: String, id: String, json: String) {
        (Backend.state[key] as MutableMap<String, Any>)[id] = JsonParser.parseString(json).asJsonObject
    }

    @Test
    fun theDashboardShowsTheTagsStatsLastPositionAndInviteFromTheAppsStart() {
        seed(TAG_STATS, "TAG1", """{"global":{"connectedPercentage":"80","notConnectedPercentage":"20","title":"TOTALE","traveledHours":"12"},
            "local":{"connectedPercentage":"40","notConnectedPercentage":"60","title":"ULTIMI 7 GIORNI","traveledHours":"3"}}""")
        seed(TAG_POSITIONS, "TAG1", """{"lat":44.5,"lon":11.25,"appUsed":"app","lastUpdate":1700000000000}""")
        val activity = startAtHome { activity ->
            // Android's geocoder names the place the tag was last seen.
            shadowOf(activity.model<HomeViewModel>().geocoder)
                .setFromLocation(listOf(Address(Locale.ITALY).apply { setAddressLine(0, "Via Roma 1, Bologna") }))
        }
        assertEquals(listOf("splash", "home", "home/home"), Glassbox.screens.distinct())
        val texts = screen(activity) { "Via Roma 1, Bologna" in it && "Connesso 80%" in it }
        // The invite section is the first commit's, with its title in capitals.
        assertTrue(texts.toString(), "Ore di viaggio 3" in texts && "INVITA UN AMICO" in texts)
        // Shown, the home reports its page view with the requirements met, before any tab is touched.
        val pages = TealiumInstance.instances.getValue("tealium_instance").tracked.map { (it as TrackedEvent).attributes }
        assertTrue(pages.toString(), pages.any { it["page_name"] == "homepage" && it["items_quantity"] == "5 su 5" })

        // The link comes from the backend after the screen is drawn (until then the share carries the
        // app's built-in text): the share is tried until it carries the backend's link.
        var link: String? = null
        settle {
            click(activity, "Invita")
            link = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
            link == "https://m.app.example/apptag"
        }
        assertEquals("https://m.app.example/apptag", link)
        Glassbox.customEvents.clear()
        click(activity, "Naviga")
        // The way asked for is reported to analytics first.
        assertTrue(Glassbox.customEvents.toString(), Glassbox.customEvents.any { it.first == "apri il navigatore" })
        assertEquals("geo:44.5,11.25?q=44.5,11.25(Via%20Roma%201%2C%20Bologna)&mode=w", shadowOf(activity).nextStartedActivity.dataString)
        // The way asked for is logged to the backend with the tag's position.
        val logged = { synchronized(Backend.calls) { Backend.calls.any { it.method == "PUT" && it.path == "/devices/TAG1/position" && "44.5" in it.body } } }
        settle(logged)
        assertTrue(logged())
    }

    @Test
    fun theHomeIsLoadedAgainWhenTheAppComesBack() {
        startAtHome()
        val statsCalls = { synchronized(Backend.calls) { Backend.calls.count { it.path == "/devices/TAG1/stats" } } }
        settle { statsCalls() > 0 }
        val before = statsCalls()
        controller.pause().resume()
        settle { statsCalls() > before }
        assertTrue(statsCalls() > before)
    }

    @Test
    fun aTagWithNoKnownPositionShowsItNotFoundWithNoWayThere() {
        val activity = startAtHome()
        val texts = screen(activity) { "Posizione non trovata" in it }
        assertTrue(texts.toString(), "Nessun aggiornamento" in texts && "Naviga" !in texts)
    }

    @Test
    fun rescueIsRequestedWithThePhonesLocationCountedDownCalledAndLeftFromItsTab() {
        val activity = startAtHome()
        // The home's second tab holds the rescue page; Android's location manager hands it where the phone is.
        click(activity, "Soccorso stradale")
        val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 44.5; longitude = 11.25 })
        click(activity, "Richiesta di aiuto")
        // The time left is shown in minutes and seconds under its label.
        val texts = screen(activity) { "Tempo rimanente" in it && "00:59" in it }
        assertTrue(texts.toString(), "Aiuto richiesto" in texts)
        val sent = (Backend.state[BODYGUARDS] as Map<*, *>)["TAG1"].toString()
        assertTrue(sent, sent.contains("\"lat\":44.5") && sent.contains("\"lon\":11.25"))

        Glassbox.customEvents.clear()
        click(activity, "Soccorso")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:800000000", dial.action to dial.dataString)
        assertTrue(Glassbox.customEvents.toString(), Glassbox.customEvents.any { it.first == "chiama soccorso" })
        // Leaving the request's card clears it and goes back to the home's first page: the request can be made again.
        click(activity, "Torna alla home")
        screen(activity) { "Invita" in it }
        click(activity, "Soccorso stradale")
        assertTrue("Aiuto richiesto" !in screen(activity) { "Richiesta di aiuto" in it })
        // The tag's tab brings its page back and reports the home page's view.
        val tracked = TealiumInstance.instances.getValue("tealium_instance").tracked
        tracked.clear()
        click(activity, "Il mio tag")
        screen(activity) { "Invita" in it }
        assertTrue(tracked.toString(), tracked.any { (it as TrackedEvent).attributes["page_name"] == "homepage" })
    }

    @Test
    fun theFeedbackAskedForOpensItsSheetAndARatingSentGoesOnToTheReviewThenHome() {
        val activity = startAtFeedback()
        tapStar(activity, 5)
        // A rating reaching the review's asks for no comment.
        assertTrue(fields(activity).isEmpty() && "Lascia un commento" !in screen(activity) { true })
        click(activity, "Invia")
        settle { (Backend.state[RATINGS] as Map<*, *>)["f1"] != null && Glassbox.screens.last() == "home/home" }
        val rating = JsonParser.parseString((Backend.state[RATINGS] as Map<*, *>)["f1"].toString()).asJsonObject
        assertEquals("5" to "", rating["rating"].asString to rating["description"].asString)
        assertEquals(listOf("splash", "home", "home/home", "home/feedback"), Glassbox.screens.distinct())
        assertEquals("home/home", Glassbox.screens.last())
    }

    @Test
    fun aRatingBelowTheReviewsAsksWhatWentWrongAndSendsTheComment() {
        val activity = startAtFeedback()
        tapStar(activity, 2)
        screen(activity) { "Lascia un commento" in it }
        type(activity, "Lenta")
        click(activity, "Invia")
        settle { (Backend.state[RATINGS] as Map<*, *>)["f1"] != null && Glassbox.screens.last() == "home/home" }
        val rating = JsonParser.parseString((Backend.state[RATINGS] as Map<*, *>)["f1"].toString()).asJsonObject
        assertEquals("2" to "Lenta", rating["rating"].asString to rating["description"].asString)
        assertEquals("home/home", Glassbox.screens.last())
    }

    /** The home once the backend asks what the user thinks of the power saver, showing the feedback sheet. */
    private fun startAtFeedback(): MainActivity {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[FEEDBACKS] as MutableMap<String, Any>)["BATTERY_SAVE_CHANGED"] =
            mapOf("feedbackId" to "f1", "minRatingReview" to 4, "maxCharsReview" to 300)
        // The power saver is on: the home asks what the user thinks of that.
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        val activity = startAtHome()
        screen(activity) { "La tua opinione" in it }
        return activity
    }

    /** Taps the rating form's [star]th star: the images beside its header that take clicks and show no text. */
    private fun tapStar(activity: MainActivity, star: Int) {
        val header = nodes(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "La tua opinione" } }
        val stars = header.parent!!.children.filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
        stars[star - 1].config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTagsAnomalyHistoryOpensFromTheHome() {
        Backend.state[LAST_ANOMALIES] = mapOf("TAG1" to listOf(mapOf("phoneNumber" to "+39***567", "date" to "24/03/2024", "message" to "GPS spento")))
        val activity = startAtHome()
        click(activity, "Storico anomalie")
        val texts = screen(activity) { "+39***567 - 24/03/2024" in it && "GPS spento" in it }
        assertTrue(texts.toString(), "+39***567 - 24/03/2024" in texts && "GPS spento" in texts)
        assertEquals("home/anomalies", Glassbox.screens.last())
    }

    @Test
    fun aPushsCustomMessageOpensFromTheLaunchIntentAndItsButtonAnswersIt() {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[CUSTOM_MESSAGES] as MutableMap<String, Any>)["m1"] = mapOf(
            "id" to "m1", "title" to "Aggiornamento", "body" to "Nuove condizioni",
            "actions" to listOf(
                mapOf("actionType" to "CUSTOM_ACTION", "label" to "Scopri", "link" to "https://www.example.com/condizioni"),
                mapOf("actionType" to "PRIMARY_ACTION", "label" to "Accetto"),
            ),
        )
        // The notification's tap opens the launcher activity with the message's id.
        val launch = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("TYPE", "CUSTOM_MESSAGE").putExtra("MESSAGE_ID", "m1")
        val activity = startAtHome(launch)
        screen(activity) { "Aggiornamento" in it && "Nuove condizioni" in it }
        assertTrue(Glassbox.screens.toString(), "home/customMessage" in Glassbox.screens)
        // Shown, the message is marked as viewed and stays on screen.
        settle { (Backend.state[CUSTOM_ACTIONS] as Map<*, *>)["m1"] == "VIEW" }
        assertEquals("VIEW", (Backend.state[CUSTOM_ACTIONS] as Map<*, *>)["m1"])
        assertEquals("home/customMessage", Glassbox.screens.last())
        // A custom action opens its link and is marked (and reported to analytics), the message staying on screen.
        Glassbox.customEvents.clear()
        click(activity, "Scopri")
        assertTrue(Glassbox.customEvents.toString(), Glassbox.customEvents.any { it.first == "Scopri" && it.second["action_effect"] == "apertura Scopri" })
        settle { (Backend.state[CUSTOM_ACTIONS] as Map<*, *>)["m1"] == "CUSTOM_ACTION" }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.example.com/condizioni", opened.action to opened.dataString)
        assertEquals("home/customMessage", Glassbox.screens.last())
        click(activity, "Accetto")
        settle { (Backend.state[CUSTOM_ACTIONS] as Map<*, *>)["m1"] == "PRIMARY_ACTION" && Glassbox.screens.last() == "home/home" }
        assertEquals("PRIMARY_ACTION", (Backend.state[CUSTOM_ACTIONS] as Map<*, *>)["m1"])
        assertEquals("home/home", Glassbox.screens.last())
    }

    @Test
    fun theDevicesShowThePreferredTagAndAnotherOneChosenBecomesPreferred() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Two tags paired in the past, in the tag framework's store.
        runBlocking {
            SdkDatabase.getInstance(app).dgTagDao().run {
                insert(DGTag("TAG1", "00:11:22:33:44:01", "1234", "app"))
                insert(DGTag("TAG2", "00:11:22:33:44:02", "5678", "app"))
            }
        }
        val activity = startAtHome()
        click(activity, "Dispositivi")
        val texts = screen(activity) { "Il tuo dispositivo" in it && "TAG2" in it }
        assertTrue(texts.toString(), "TAG1" in texts)
        click(activity, "TAG2")
        val settings = (app.component as AppServiceGraph).tagSettings.get() as TagSettings
        settle { settings.tagConfiguration?.serialNumber == "TAG2" }
        assertEquals(TagConfiguration("TAG2", "5678", "app"), settings.tagConfiguration)
        // A later change of the tag's connection keeps the chosen tag preferred.
        ((app.component as AppServiceGraph).dgTagController.get() as DgTagController).connectionState.value = ScanningState
        settle { settings.tagConfiguration?.serialNumber == "TAG1" }
        assertEquals(TagConfiguration("TAG2", "5678", "app"), settings.tagConfiguration)
    }

    @Test
    fun thePreferredTagRenamedFromTheDevicesShowsItsNewName() {
        val activity = startAtHome()
        click(activity, "Dispositivi")
        screen(activity) { "TAG1" in it }
        click(activity, "Rinomina il tag")
        val pages = TealiumInstance.instances.getValue("tealium_instance").tracked.map { (it as TrackedEvent).attributes }
        assertTrue(pages.toString(), pages.any { it["page_name"] == "alias dispositivo" })
        // The field takes at most 12 characters: a longer name is refused, with why.
        type(activity, "Furgone di Mario")
        assertTrue("Massimo 12 caratteri" in screen(activity) { "Massimo 12 caratteri" in it })
        type(activity, "Furgone")
        click(activity, "Conferma")
        val texts = screen(activity) { "Furgone" in it && "Rinomina il tag" in it }
        assertTrue(texts.toString(), "Furgone" in texts && "TAG1" !in texts)
    }

    @Test
    fun signingOutFromTheDevicesEndsTheSessionsAndLandsOnTheLogin() {
        // The session the stored token stands for at the app backend; signed in at the SDK's.
        @Suppress("UNCHECKED_CAST")
        (Backend.state[APP_SESSIONS] as MutableMap<String, AppSession>)["access"] = AppSession("+393331234567", "mario", Long.MAX_VALUE)
        val signIn = app.scope.launch { app.lsdk.login(LoginRequest("mario", "secret")) }
        settle { signIn.isCompleted }
        assertEquals(1, (Backend.state[LSDK_SESSIONS] as Map<*, *>).size)
        val activity = startAtHome()
        click(activity, "Dispositivi")
        click(activity, "Esci")
        // Asked once more; the confirmation signs out.
        screen(activity) { "Annulla" in it }
        click(activity, "Esci")
        settle { Glassbox.screens.last() == "login" }
        assertEquals("login", Glassbox.screens.last())
        assertEquals(emptyMap<Any, Any>() to emptyMap<Any, Any>(), Backend.state[APP_SESSIONS] to Backend.state[LSDK_SESSIONS])
        assertTrue(!activity.model<LoginViewModel>().tagCleaner.loadAuthState().isLoggedIn())
    }
}
