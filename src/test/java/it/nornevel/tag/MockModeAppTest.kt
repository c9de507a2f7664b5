package it.nornevel.tag

import backend.Backend
import eu.obvavik.lsdk.sampleapp.dev.DevActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Mock mode from the app's start: the developer screen's switches, tapped as the developer taps
 * them, turn the graph to its Fake* repositories; the launcher activity started next shows the
 * mock app info's gate on its splash, and the backend is not asked.
 */
@RunWith(RobolectricTestRunner::class)
class MockModeAppTest : StartedAppTest() {

    @Test
    fun mockModeServesTheAppFromTheFakes() {
        val dev = Robolectric.buildActivity(DevActivity::class.java).setup().get()
        click(dev, "MOCK_IS_ACTIVE")
        click(dev, "IS_UNDER_MAINTENANCE")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = screen(activity) { "App in manutenzione" in it }
        assertTrue(texts.toString(), "App in manutenzione" in texts)
        assertEquals(0, Backend.calls.count { it.path == "/config/info" })
    }

    @Test
    fun theDevelopersForceUpdateVersionMakesTheMockAppOutdated() {
        val dev = Robolectric.buildActivity(DevActivity::class.java).setup().get()
        click(dev, "MOCK_IS_ACTIVE")
        // One above the installed version code.
        type(dev, "2015400")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = screen(activity) { "App deprecata: aggiorna l'app" in it }
        assertTrue(texts.toString(), "App deprecata: aggiorna l'app" in texts)
    }
}
