/*
 * Tests the home screen's repositories by building each one on a Retrofit client aimed at the
 * app's configured base URL. Backend is started before every test and stopped after it. Tests seed
 * `Backend.state` entries before calling a repository, then read those entries afterwards to check
 * what it posted. Results are unwrapped with `ok()`, so an unexpected Error fails the test at the
 * cast.
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.FEEDBACKS
import backend.ONBOARDING_STATUS
import backend.RATINGS
import backend.TAG_STATS
import com.google.gson.JsonParser
import com.raltevo.android.vhbuildertools.api.LookupApi
import com.raltevo.android.vhbuildertools.api.OnboardingApi
import com.raltevo.android.vhbuildertools.api.TagApi
import com.raltevo.android.vhbuildertools.feedback.RemoteFeedbackSource
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingStatusUpdater
import com.raltevo.android.vhbuildertools.tagdata.TagLastPositionRepository
import com.raltevo.android.vhbuildertools.tagstats.PreferenceStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.HttpExceptionCode
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPosition
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionLogRequest
import it.nornevel.tag.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The home's repositories against the stand-in backend: tag stats, the tag's last position, the
 * feedback asked for and given, the onboarding status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRepositoriesTest {

    @Before
    fun startBackend() {
        // Each test starts with a running Backend, so the repositories' calls reach the state that
        // the test seeds.
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    /**
     * Builds a new client on every call, with the type T inferred from the repository constructor
     * it is passed to. KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection.
     */
    private inline fun <reified T> api(): T = Retrofit.Builder()
        .baseUrl(ApplicationProvider.getApplicationContext<Application>().getString(R.string.api_base_url))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(T::class.java)

    /**
     * Throws ClassCastException when the result is not a Success, which fails the test with that
     * cast.
     */
    private fun <T> LsdkResult<T>.ok(): T = (this as LsdkResult.Success<T>).value

    @Test
    fun tagStatsAreReadForTheTagAndAnUnknownTagIsA404() = runBlocking {
        // Only TAG1 is seeded, so the lookup of TAG2 later has nothing to find and should come
        // back as 404.
        @Suppress("UNCHECKED_CAST")
        (Backend.state[TAG_STATS] as MutableMap<String, Any>)["TAG1"] = JsonParser.parseString(
            """{"global":{"connectedPercentage":"80","notConnectedPercentage":"20","title":"TOTALE","traveledHours":"12"},
               "local":{"connectedPercentage":"40","notConnectedPercentage":"60","title":"ULTIMI 7 GIORNI","traveledHours":null}}"""
        ).asJsonObject
        val stats: LookupApi = PreferenceStore(api())
        val found = stats.lookup("TAG1").ok()
        assertEquals("80", found.global.connectedPercentage)
        // An explicit JSON null in the seeded stats must come through as Kotlin null.
        assertEquals(null, found.local.traveledHours)
        val missing = stats.lookup("TAG2") as LsdkResult.Error
        // The HTTP status is read through the nullable httpException, and its code is compared
        // with NOT_FOUND's code.
        assertEquals(HttpExceptionCode.NOT_FOUND.code, (missing.exception as StructuredHttpException).httpException?.code())
    }

    @Test
    fun aLoggedPositionIsReadBackAsTheTagsLastPosition() = runBlocking {
        val positions: TagApi = TagLastPositionRepository(api())
        // No position has been logged for TAG1 yet, so reading one is expected to fail.
        assertTrue(positions.registerTag("TAG1") is LsdkResult.Error)
        assertTrue(positions.postLastPositionLog("TAG1", TagLastPositionLogRequest(44.5, 11.25, "app")) is LsdkResult.Success)
        // The address given to `toModel` is carried into the model next to the logged coordinates
        // 44.5 and 11.25.
        val latLon = positions.registerTag("TAG1").ok().toModel("Via Roma 1")
        assertEquals(TagLastPosition.TagLastPositionType.SUCCESS, latLon.type)
        assertEquals(listOf(44.5, 11.25, "Via Roma 1"), listOf(latLon.lat, latLon.lon, latLon.position))
        // The second read path returns the same logged coordinates.
        val last = positions.updateTag("TAG1").ok().toModel()
        assertEquals(listOf(44.5, 11.25), listOf(last.lat, last.lon))
    }

    @Test
    fun theFeedbackAskedForIsGivenOnce() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[FEEDBACKS] as MutableMap<String, Any>)["WHITE_LISTED"] =
            mapOf("feedbackId" to "f1", "minRatingReview" to 4, "maxCharsReview" to 300)
        val feedbacks = RemoteFeedbackSource(api())
        // With a null list of keys, no feedback is asked for, so the result is Success carrying
        // null.
        assertEquals(LsdkResult.Success<Feedback?>(null), feedbacks.sendFeedbacks(null))
        // The WHITE_LISTED key matches the seeded entry, whose three fields map to `Feedback("f1",
        // 4, 300)`.
        assertEquals(LsdkResult.Success(Feedback("f1", 4, 300)), feedbacks.sendFeedbacks(listOf("WHITE_LISTED")))
        assertTrue(feedbacks.submitFeedback("f1", UserFeedback("Ottima", 5)) is LsdkResult.Success)
        // The stored rating is turned into text and parsed as JSON, so its `rating` field can be
        // checked against the 5 that was submitted.
        assertEquals(5, (Backend.state[RATINGS] as Map<*, *>)["f1"].toString().let { JsonParser.parseString(it).asJsonObject["rating"].asInt })
        // Once f1 has been rated, the same request no longer returns it.
        assertEquals(LsdkResult.Success<Feedback?>(null), feedbacks.sendFeedbacks(listOf("WHITE_LISTED")))
    }

    @Test
    fun theOnboardingStatusIsPosted() = runBlocking {
        assertTrue((OnBoardingStatusUpdater(api()) as OnboardingApi).updateOnboardingStatus(OnBoardingStatusType.COMPLETE) is LsdkResult.Success)
        // The statuses posted to Backend are kept as a list, so exactly one COMPLETE must have
        // arrived.
        assertEquals(listOf("COMPLETE"), Backend.state[ONBOARDING_STATUS])
    }
}
