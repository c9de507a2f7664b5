/*
 * Drives the SDK that LsdkFactory builds through ISensingV3 against the test backend. Each test
 * body runs under offMainThread, so the SDK's main-thread steps can proceed. The tests walk the
 * order the API demands: login, then init, then start. terminate and logout undo those steps, and
 * the token status and permission lists change along with the session and the configuration.
 * Backend.state switches set the token lifetime and outages before the calls that depend on them.
 */
package eu.obvavik.lsdk.api

import android.Manifest
import android.app.Application
import backend.Backend
import backend.LSDK_OUTAGE
import backend.LSDK_TOKEN_SECONDS
import it.nornevel.tag.StartedAppTest
import eu.obvavik.lsdk.api.models.LsdkAccessTokenStatus
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.api.experimental.experimentalApis
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The SDK's lifecycle, session and permissions through its public API, as LsdkFactory builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensingApiTest : StartedAppTest() {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the SDK is built on first use inside the offMainThread body rather than when the
     * test instance is created.
     */
    private val sdk: ISensingV3 by lazy { LsdkFactory.create(context, LsdkEnvConfig(Backend.start(), "key")) }

    /**
     * Ends with Unit so the method returns Unit, as JUnit needs, whatever terminate returns; it
     * also builds the SDK if a test never touched it.
     */
    @After
    fun terminate() = offMainThread { sdk.terminate(); Unit }

    @Test
    fun `start needs a login and an init, terminate stops, logout ends the session`() = offMainThread {
        // Without a login start fails; the check below shows it still fails after login until init
        // runs.
        assertTrue(sdk.start() is LsdkResult.Error)
        assertTrue(sdk.login(LoginRequest("anna", "secret")) is LsdkResult.Success)
        assertEquals("anna", (sdk.getUser() as LsdkResult.Success).value?.username)
        // Login alone does not initialize the SDK.
        assertFalse(sdk.isInitialized())
        assertTrue(sdk.start() is LsdkResult.Error)

        assertTrue(sdk.init(LsdkConfiguration(null)) is LsdkResult.Success)
        assertTrue(sdk.isInitialized())
        assertTrue(sdk.start() is LsdkResult.Success)
        assertTrue(sdk.isStarted())
        // terminate stops the SDK but leaves the session in place; the logout below is what clears
        // the user.
        assertTrue(sdk.terminate() is LsdkResult.Success)
        assertFalse(sdk.isStarted())

        assertTrue(sdk.logout() is LsdkResult.Success)
        assertFalse(sdk.isLogged())
        // Signed out, getUser still succeeds, with a null value.
        assertEquals(null, (sdk.getUser() as LsdkResult.Success).value)
        assertEquals(LsdkAccessTokenStatus.NOT_LOGGED, (sdk.getLoginStatus() as LsdkResult.Success).value.accessTokenStatus)
    }

    @Test
    fun `the experimental startup inits and starts, restart keeps it running, cleanData empties the local data`() = offMainThread {
        sdk.login(LoginRequest("carlo", "secret"))
        // Uploads are held back: the sync each start launches would send and drop the status events
        Backend.state[LSDK_OUTAGE] = true
        val apis = sdk.experimentalApis()
        @Suppress("DEPRECATION")
        assertTrue(apis.startupCoroutine(LsdkConfiguration(null)) is LsdkResult.Success)
        assertTrue(sdk.isInitialized() && sdk.isStarted())
        // restart records a terminate and a second start, hence two "lsdk_start" and one
        // "lsdk_terminate" below.
        assertTrue(apis.restart() is LsdkResult.Success)
        assertTrue(sdk.isStarted())
        // Takes only the first value the events flow emits, a snapshot of the stored status events
        // at that moment.
        suspend fun statuses() = apis.events().getEventsAsFlow(types = listOf(LsdkFeature.LSDK_STATUS)).first().map { it.eventValue }
        assertEquals(2, statuses().count { it == "lsdk_start" })
        assertTrue("lsdk_terminate" in statuses())
        // each start's sync is recorded as started
        withTimeout(10_000) { while ("lsdk_start_force_sync_started" !in statuses()) delay(50) }

        // After cleanData the status events are gone, including the starts counted above.
        apis.cleanData()
        assertTrue("lsdk_start" !in statuses())
    }

    @Test
    fun `an expired access token still counts as logged in, and the next backend call renews it`() = offMainThread {
        // A negative lifetime makes the token issued at login already 60 s expired.
        Backend.state[LSDK_TOKEN_SECONDS] = -60L
        sdk.login(LoginRequest("bruno", "secret"))
        assertTrue(sdk.isLogged())
        // The session survives an expired token; only the status reports it.
        assertEquals(LsdkAccessTokenStatus.ACCESS_TOKEN_EXPIRED, (sdk.getLoginStatus() as LsdkResult.Success).value.accessTokenStatus)

        // Tokens issued from now on last an hour.
        Backend.state[LSDK_TOKEN_SECONDS] = 3600L
        // This authenticated backend call is the one that renews the expired token.
        assertTrue(sdk.getBatteryWhitelistUrl() is LsdkResult.Success)
        assertEquals(LsdkAccessTokenStatus.ACCESS_TOKEN_VALID, (sdk.getLoginStatus() as LsdkResult.Success).value.accessTokenStatus)
    }

    @Test
    fun `permissions are listed per feature, the missing ones only after init and until granted`() = offMainThread {
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Compared as sets, so the order in which the SDK lists them is not checked.
        assertEquals(location.toSet(), sdk.getRequiredPermissionsForFeatures(listOf(LsdkFeature.LOCATION)).toSet())
        assertEquals(0, sdk.getRequiredPermissionsForFeatures(listOf(LsdkFeature.SENSORS)).size)
        assertEquals(setOf(Manifest.permission.POST_NOTIFICATIONS), sdk.getOptionalPermissionsForFeatures(listOf(LsdkFeature.FOREGROUND_SERVICE)).toSet())
        // Before init these session-level lists are errors, while the per-feature lookups above
        // already work.
        assertTrue(sdk.getMissingPermissions() is LsdkResult.Error)
        assertTrue(sdk.getOptionalPermissions() is LsdkResult.Error)

        // Only LOCATION is enabled, so the required and missing lists are its two permissions.
        sdk.init(LsdkConfiguration(null, enableFeatures = setOf(LsdkFeature.LOCATION)))
        assertEquals(location.toSet(), (sdk.getRequiredPermissions() as LsdkResult.Success).value.toSet())
        assertEquals(0, (sdk.getOptionalPermissions() as LsdkResult.Success).value.size)
        assertEquals(location.toSet(), (sdk.getMissingPermissions() as LsdkResult.Success).value.toSet())
        // Robolectric's shadow grants them, after which getMissingPermissions returns none.
        shadowOf(context).grantPermissions(*location)
        assertEquals(0, (sdk.getMissingPermissions() as LsdkResult.Success).value.size)
    }
}
