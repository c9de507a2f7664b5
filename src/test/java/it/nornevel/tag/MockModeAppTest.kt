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
 * them, turn the graph to its Fake* repositories; each start of the launcher activity then shows
 * the mock app info's gate on its splash (an outdated version, then maintenance), and the backend
 * is not asked.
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
}
