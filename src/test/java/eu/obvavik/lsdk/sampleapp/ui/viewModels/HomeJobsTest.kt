package eu.obvavik.lsdk.sampleapp.ui.viewModels

import it.nornevel.tag.StartedAppTest
import android.content.Intent
import android.location.Address
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.ui3.ParcelReader
import com.raltevo.android.vhbuildertools.screens.AnomalyScreens
import com.raltevo.android.vhbuildertools.screens.OpenLinkFunction
import com.raltevo.android.vhbuildertools.custommessage.CustomMessageKt
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.BODYGUARDS
import backend.Backend
import backend.CUSTOM_ACTIONS
import backend.CUSTOM_MESSAGES
import backend.FEEDBACKS
import backend.LAST_ANOMALIES
import backend.LIVE_ANOMALIES
import backend.RATINGS
import backend.TAG_POSITIONS
import backend.TAG_STATS
import com.google.gson.JsonParser
import com.raltevo.android.vhbuildertools.anomalies.AnomaliesFetchLambda
import com.raltevo.android.vhbuildertools.coroutines.HomeLoadCoroutine
import com.raltevo.android.vhbuildertools.coroutines.OnBoardingStartCoroutine
import com.raltevo.android.vhbuildertools.coroutines.RescueRequestCoroutine
import com.raltevo.android.vhbuildertools.coroutines.checkWhitelistStatus
import com.raltevo.android.vhbuildertools.coroutines.runHomeCustomAction
import com.raltevo.android.vhbuildertools.coroutines.sendPermissionFeedback
import com.raltevo.android.vhbuildertools.coroutines.submitFeedback
import com.raltevo.android.vhbuildertools.feedback2.PlayCoreDialogListener
import com.google.android.play.core.review.testing.FakeReviewManager
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import com.raltevo.android.vhbuildertools.screens2.RescueRequestLambda
import com.raltevo.android.vhbuildertools.screens2.ViewModelUpdateLambda
import com.raltevo.android.vhbuildertools.ui.AssistanceCallAction
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.rescue.RescueRequested
import it.nornevel.tag.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/**
 * The home's jobs from the app's start: the manifest's application and the launcher activity
 * (with a push's launch intent where the job starts from one), the view models the activity's
 * factory makes from the app's graph, and the stand-in backend's state.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : StartedAppTest() {

    private fun start(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private inline fun <reified T : androidx.lifecycle.ViewModel> MainActivity.model(): T = ViewModelProvider(this)[T::class.java]

    /** Lets the main looper and the IO calls run until [done]. */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun <T> Flow<T>.await(match: (T) -> Boolean): T {
        var found: T? = null
        settle { found = runBlocking { runCatching { withTimeout(50) { first(match) } }.getOrNull() }; found != null }
        return found!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun seed(key: String, id: String, json: String) {
        (Backend.state[key] as MutableMap<String, Any>)[id] = JsonParser.parseString(json).asJsonObject
    }

    @Test
    fun theHomeShowsTheTagsStatsLastPositionAndInviteLink() {
        seed(TAG_STATS, "TAG1", """{"global":{"connectedPercentage":"80","notConnectedPercentage":"20","title":"TOTALE","traveledHours":"12"},
            "local":{"connectedPercentage":"40","notConnectedPercentage":"60","title":"ULTIMI 7 GIORNI","traveledHours":"3"}}""")
        seed(TAG_POSITIONS, "TAG1", """{"lat":44.5,"lon":11.25,"appUsed":"app","lastUpdate":1700000000000}""")
        val activity = start()
        val home = activity.model<HomeViewModel>()
        // Android's geocoder names the place the tag was last seen.
        shadowOf(home.geocoder).setFromLocation(listOf(Address(Locale.ITALY).apply { setAddressLine(0, "Via Roma 1, Bologna") }))
        activity.setContent {
            ParcelReader.mainScreen(NavHostController(activity), home, activity.model(), activity.model(), "", {}, "TAG1", currentComposer, 0)
        }
        val texts = screen(activity) { "Via Roma 1, Bologna" in it && "Connesso 80%" in it }
        assertTrue(texts.toString(), "Ore di viaggio 3" in texts)

        click(activity, "Invita")
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://m.app.example/apptag", share.getStringExtra(Intent.EXTRA_TEXT))
        click(activity, "Naviga")
        assertEquals("geo:44.5,11.25?q=44.5,11.25(Via%20Roma%201%2C%20Bologna)&mode=w", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** The texts on screen once [done] holds (Robolectric draws no frames: lay out what changed). */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun screen(activity: MainActivity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        settle {
            root(activity.window.decorView)?.measureAndLayoutForTest()
            texts = nodes(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode).flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            }
            done(texts)
        }
        return texts
    }

    private fun click(activity: MainActivity, text: String) {
        val node = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun rescueIsRequestedWithTheLocationCountedDownCalledAndReadAgain() {
        val activity = start()
        val rescue = activity.model<RescueViewModel>()
        // Without a location nothing is sent.
        runBlocking { RescueRequestCoroutine(rescue, "TAG1", "+390123456789")() }
        assertTrue((Backend.state[BODYGUARDS] as Map<*, *>).isEmpty())

        ViewModelUpdateLambda(rescue, 1)(44.5 to 11.25)
        runBlocking { RescueRequestCoroutine(rescue, "TAG1", "+390123456789")() }
        assertEquals(RescueRequested(true, null, false), rescue.rescueStatus.value)
        val sent = (Backend.state[BODYGUARDS] as Map<*, *>)["TAG1"].toString()
        assertTrue(sent, sent.contains("\"lat\":44.5") && sent.contains("\"phoneNumber\":\"+390123456789\""))
        // The countdown ticks once a second from the location interval.
        settle { rescue.intervalState.longValue < 60L }
        assertEquals(59L, rescue.intervalState.longValue)

        AssistanceCallAction(activity)()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:800000000", dial.action to dial.dataString)

        // Back on the screen the shown status is cleared and the tag's request read again.
        RescueRequestLambda(rescue, "TAG1").let { runBlocking { it(kotlinx.coroutines.GlobalScope) } }
        settle { rescue.loadingState.value }
        assertNull(rescue.rescueStatus.value)
        // A second request while the first is open conflicts.
        runBlocking { RescueRequestCoroutine(rescue, "TAG1", "+390123456789")() }
        assertEquals(RescueRequested(false, null, true), rescue.rescueStatus.value?.copy(requestId = null))
    }

    @Test
    fun aPushsCustomMessageIsLoadedAtHomeAndItsActionPostedBack() {
        Backend.state[CUSTOM_MESSAGES] = java.util.concurrent.ConcurrentHashMap(mapOf("m1" to mapOf(
            "id" to "m1", "title" to "Aggiornamento", "body" to "Nuove condizioni",
            "actions" to listOf(mapOf("actionType" to "PRIMARY_ACTION", "label" to "Accetto")),
        )))
        val launch = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("TYPE", "CUSTOM_MESSAGE").putExtra("MESSAGE_ID", "m1")
        val activity = start(launch)
        val home = activity.model<HomeViewModel>()
        runBlocking { HomeLoadCoroutine(home)() }
        val message = home.customMessage.value!!
        // Shown, the message is marked as seen; its button answers it and leaves.
        val answers = mutableListOf<Pair<CustomActionTypes, Boolean>>()
        activity.setContent {
            CustomMessageKt.customMessage(message, OpenLinkFunction(activity, 0), { type: CustomActionTypes, stay: Boolean -> answers += type to stay }, currentComposer, 0)
        }
        screen(activity) { "Aggiornamento" in it && "Nuove condizioni" in it }
        click(activity, "Accetto")
        assertEquals(listOf(CustomActionTypes.VIEW to true, CustomActionTypes.PRIMARY_ACTION to false), answers)

        var completed = 0
        runBlocking { home.runHomeCustomAction(message.id, CustomActionTypes.PRIMARY_ACTION) { completed++ } }
        assertEquals("PRIMARY_ACTION", (Backend.state[CUSTOM_ACTIONS] as Map<*, *>)["m1"])
        // A failed post still lets the screen go on.
        runBlocking { home.runHomeCustomAction("gone", CustomActionTypes.VIEW) { completed++ } }
        assertEquals(2, completed)
    }

    @Test
    fun theFeedbackAskedForIsSubmittedThenTheInAppReviewShown() {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[FEEDBACKS] as MutableMap<String, Any>)["WHITE_LISTED"] =
            mapOf("feedbackId" to "f1", "minRatingReview" to 4, "maxCharsReview" to 300)
        val activity = start()
        val home = activity.model<HomeViewModel>()
        // Nothing is granted yet, the battery whitelist included: its feedback is asked for.
        home.sendPermissionFeedback()
        val feedback = home.feedback.await { it != null } as Feedback
        assertEquals(Feedback("f1", 4, 300), feedback)
        runBlocking { submitFeedback(home, feedback.feedbackId, "Ottima", 5) }
        assertEquals(FeedbackStateSuccess, home.loadingState.value)
        assertEquals("5", JsonParser.parseString((Backend.state[RATINGS] as Map<*, *>)["f1"].toString()).asJsonObject["rating"].asString)

        // Play's review flow (its test manager in place of the Play Store) hands on when shown.
        val reviews = FakeReviewManager(activity)
        var reviewed = false
        reviews.requestReviewFlow().addOnCompleteListener(PlayCoreDialogListener(reviews, activity) { reviewed = true })
        settle { reviewed }
        assertTrue(reviewed)
    }

    @Test
    fun anomaliesAreListedAndTheOpenWhitelistOneResolved() {
        Backend.state[LAST_ANOMALIES] = mapOf("TAG1" to listOf(mapOf("phoneNumber" to "+39***567", "date" to "24/03/2024", "message" to "GPS spento")))
        @Suppress("UNCHECKED_CAST")
        (Backend.state[LIVE_ANOMALIES] as MutableList<Map<String, String>>) +=
            mapOf("message" to "Batteria", "description" to "Ottimizzazione attiva", "lifecycleType" to "WHITELIST_CUSTOM")
        val activity = start()
        val anomalies = activity.model<AnomaliesViewModel>()
        activity.setContent { AnomalyScreens.anomaliesScreen(anomalies, NavHostController(activity), "TAG1", null, currentComposer, 0) }
        screen(activity) { "+39***567 - 24/03/2024" in it && "GPS spento" in it }

        val home = activity.model<HomeViewModel>()
        home.checkWhitelistStatus()
        settle { home.itemsState.value?.isNotEmpty() == true }
        assertEquals(false, home.configLiveData.value)
        // The battery step resolves the open anomaly; the home's next check finds none.
        runBlocking { OnBoardingStartCoroutine(activity.model<OnBoardingViewModel>())() }
        assertTrue((Backend.state[LIVE_ANOMALIES] as List<*>).isEmpty())
        home.checkWhitelistStatus()
        settle { home.configLiveData.value == true }
        assertEquals(true, home.configLiveData.value)

        // A failed load is shown as such.
        Backend.stop()
        runBlocking { AnomaliesFetchLambda(anomalies, "TAG1")(this) }
        settle { anomalies.anomaliesState.value is ErrorResult }
        assertEquals(true, anomalies.loadingError.value.first)
    }
}
