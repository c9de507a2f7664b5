package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import backend.BODYGUARDS
import backend.Backend
import backend.CUSTOM_ACTIONS
import backend.CUSTOM_MESSAGES
import backend.LAST_ANOMALIES
import com.raltevo.android.vhbuildertools.anomalies.AnomaliesFetchLambda
import com.raltevo.android.vhbuildertools.anomalies2.AnomalyRemoteSource
import com.raltevo.android.vhbuildertools.coroutines.RescueRequestCoroutine
import com.raltevo.android.vhbuildertools.coroutines.clearRescueStatus
import com.raltevo.android.vhbuildertools.custommessage.CustomMessageSource
import com.raltevo.android.vhbuildertools.messaging.CustomMessageHandler
import com.raltevo.android.vhbuildertools.serviceactions.RescueRepositoryImpl
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyTop3Model
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.rescue.RescueRequested
import it.nornevel.tag.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Duration

/**
 * The home's backend jobs through their view models and repositories against the stand-in
 * backend: a tag's anomalies, a rescue request and its status, a custom message and its action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobsTest {

    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    private inline fun <reified T> api(): T = Retrofit.Builder()
        .baseUrl(context.getString(R.string.api_base_url))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(T::class.java)

    /** Lets the view model's coroutines (main looper, IO calls) run until [done]. */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun aTagsAnomaliesAreListedElseTheFailureIsShown() {
        Backend.state[LAST_ANOMALIES] = mapOf("TAG1" to listOf(mapOf("phoneNumber" to "+39***567", "date" to "24/03/2024", "message" to "GPS spento")))
        val model = AnomaliesViewModel(AnomalyRemoteSource(api()), UserPreferences(context.getSharedPreferences("p", 0)))
        runBlocking { AnomaliesFetchLambda(model, "TAG1")(this) }
        settle { model.anomaliesState.value == FeedbackStateSuccess }
        assertEquals(listOf(AnomalyTop3Model("+39***567", "24/03/2024", "GPS spento")), model.selectedAnomaly.value)
        assertEquals(false to null, model.loadingError.value)

        Backend.stop()
        runBlocking { AnomaliesFetchLambda(model, "TAG1")(this) }
        settle { model.anomaliesState.value is ErrorResult }
        assertEquals(true, model.loadingError.value.first)
    }

    @Test
    fun rescueIsRequestedWithTheLastLocationThenItsStatusReadAndASecondRequestConflicts() {
        val storage = SavedStateHandle()
        val model = RescueViewModel(RescueRepositoryImpl(api()), storage, UserPreferences(context.getSharedPreferences("p", 0)))
        // Without a location nothing is sent.
        runBlocking { RescueRequestCoroutine(model, "TAG1", "+390123456789")() }
        assertTrue(BODYGUARDS.let { (Backend.state[it] as Map<*, *>).isEmpty() })

        storage["bodyguard_latitude"] = 44.5
        storage["bodyguard_longitude"] = 11.25
        runBlocking { RescueRequestCoroutine(model, "TAG1", "+390123456789")() }
        assertEquals(RescueRequested(true, null, false), model.rescueStatus.value)
        val sent = (Backend.state[BODYGUARDS] as Map<*, *>)["TAG1"].toString()
        assertTrue(sent, sent.contains("\"lat\":44.5") && sent.contains("\"phoneNumber\":\"+390123456789\""))

        model.clearRescueStatus("TAG1")
        settle { model._loadingState.value }
        assertNull(model.rescueStatus.value)
        assertTrue(model._loadingState.value)

        runBlocking { RescueRequestCoroutine(model, "TAG1", "+390123456789")() }
        assertEquals(true, model.rescueStatus.value?.isConflict)
        assertEquals(false, model.rescueStatus.value?.isBodyguardRequested)
    }

    @Test
    fun aNotifiedCustomMessageIsLoadedAndItsActionPostedBack() {
        Backend.state[CUSTOM_MESSAGES] = java.util.concurrent.ConcurrentHashMap(mapOf("m1" to mapOf(
            "id" to "m1", "title" to "Aggiornamento", "body" to "Nuove condizioni",
            "actions" to listOf(mapOf("actionType" to "PRIMARY_ACTION", "label" to "Accetto")),
        )))
        val handler = CustomMessageHandler(CustomMessageSource(api()))
        // With no notification there is nothing to load.
        runBlocking { handler.loadCustomMessage() }
        assertNull(handler.message.value)

        handler.notificationId = "m1"
        runBlocking { handler.loadCustomMessage() }
        assertEquals("Aggiornamento", handler.message.value?.title)
        assertEquals("Accetto", handler.message.value?.actions?.single()?.label)

        var completed = 0
        runBlocking { handler.markNotificationReceived("m1", CustomActionTypes.PRIMARY_ACTION) { completed++ } }
        assertEquals("PRIMARY_ACTION", (Backend.state[CUSTOM_ACTIONS] as Map<*, *>)["m1"])
        // A failed post still lets the caller go on.
        runBlocking { handler.markNotificationReceived("gone", CustomActionTypes.VIEW) { completed++ } }
        assertEquals(2, completed)
    }
}
