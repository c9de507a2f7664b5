package it.nornevel.tag

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.LIVE_ANOMALIES
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.core2.TealiumInstance
import com.raltevo.android.vhbuildertools.events.TrackedEvent
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

/**
 * The requirements the home checks, from the app's start: signed in and onboarded with every
 * requirement met, the app opens on the home; a permission revoked while the app was away brings
 * the requirements screen back on the next resume, and its row asks for the permission again.
 */
@RunWith(RobolectricTestRunner::class)
class RequirementsAppTest : StartedAppTest() {

    /** The app started as Android starts it, with the GPS on. */
    private fun startAtHome(): ActivityController<MainActivity> {
        val controller = launch()
        val activity = controller.get()
        // The GPS on: the providers' broadcast as Android hands it to the receiver the activity
        // registered, with the activity (Robolectric would hand it its base context; Play
        // services' settings check has no service here).
        activity.gpsHandler.gpsStatusReceiver.onReceive(activity, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        return controller.start().postCreate(null).resume().visible()
    }

    @Test
    fun atHomeARevokedPermissionBringsTheRequirementsBackAndItsRowAsksForItAgain() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        signedInWithEveryRequirement()
        val controller = startAtHome()
        val activity = controller.get()
        val home = screen(activity) { app.getString(R.string.home_monitor_your_trips) in it }
        assertTrue(home.toString(), app.getString(R.string.home_monitor_your_trips) in home && "Notifiche" !in home)

        // Paused (a system dialog over the app) while the notifications' permission is revoked;
        // then resumed.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller.resume()
        // The home's check sends the user to the requirements, whose row asks for it again.
        click(activity, "Notifiche")
        // The requirements page's view reached the analytics host as the re-activation's, not the onboarding's.
        val pages = TealiumInstance.instances.getValue("tealium_instance").tracked.map { (it as TrackedEvent).attributes["page_name"] }
        assertTrue(pages.toString(), "riattivazione autorizzazioni" in pages && "onboarding:autorizzazioni" !in pages)
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        )
        // Its "Indietro" (the onboarding's sign-out slot) leads back to the home, shown once a session.
        click(activity, "Indietro")
        val back = screen(activity) { app.getString(R.string.home_monitor_your_trips) in it && "Notifiche" !in it }
        assertTrue(back.toString(), app.getString(R.string.home_monitor_your_trips) in back && "Notifiche" !in back)
    }

    @Test
    fun atHomeThePowerSaverShowsItsBannerWhoseButtonOpensItsSettings() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        signedInWithEveryRequirement()
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        val activity = startAtHome().get()
        val home = screen(activity) { app.getString(R.string.anomaly_power_saver_title) in it }
        assertTrue(home.toString(), app.getString(R.string.power_save_alert_message, app.getString(R.string.app_name)) in home)
        click(activity, app.getString(R.string.anomaly_turn_off))
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    /** On a brand with its own power modes (Xiaomi) the banner's button opens the battery usage first. */
    @Test
    fun onABrandWithItsOwnPowerModesThePowerSaverButtonOpensTheBatteryUsage() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        ShadowBuild.setManufacturer("Xiaomi")
        signedInWithEveryRequirement()
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        val activity = startAtHome().get()
        screen(activity) { app.getString(R.string.anomaly_power_saver_title) in it }
        click(activity, app.getString(R.string.anomaly_turn_off))
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun theBrandsWhitelistAnomalyLeadsFromTheBatteryRowToItsStepWhoseDoneResolvesIt() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // with the tag a past pairing stored: the home then loads its views, the live anomalies among them
        signedInWithEveryRequirement {
            ((it.component as AppServiceGraph).tagSettings.get() as TagSettings).tagConfiguration = TagConfiguration("TAG1", "1234", "app")
        }
        @Suppress("UNCHECKED_CAST")
        val live = Backend.state[LIVE_ANOMALIES] as MutableList<Map<String, String>>
        live.add(mapOf("message" to "Ottimizzazione", "description" to "Escludi l'app", "lifecycleType" to "WHITELIST_CUSTOM"))
        val controller = startAtHome()
        val activity = controller.get()
        // The home's check finds the brand's whitelist open; its banner's button opens the
        // requirements, and there the battery row leads to the whitelist's step.
        settle { !activity.requirementsManager.state.isBrandCustomWhitelisted.value }
        screen(activity) { "Ottimizzazione" in it }
        click(activity, app.getString(R.string.anomaly_go_to_settings))
        screen(activity) { "Notifiche" in it }
        click(activity, app.getString(R.string.onboarding_battery_title))
        // its warning page first, once: "Continua" there leads back to the requirements
        screen(activity) { "Notifiche" !in it }
        click(activity, "Continua")
        screen(activity) { "Notifiche" in it }
        click(activity, app.getString(R.string.onboarding_battery_title))
        val whitelistTitle = app.getString(R.string.onboarding_custom_whitelist_title)
        screen(activity) { whitelistTitle in it }
        click(activity, app.getString(R.string.onboarding_custom_whitelist_done))
        settle { synchronized(live) { live.isEmpty() } }
        assertTrue(live.toString(), synchronized(live) { live.isEmpty() })
    }
}
