package it.nornevel.tag

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.raltevo.android.vhbuildertools.mock.MockPreferences
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.dev.DevActivityViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Mock mode serves the started app from the graph's fakes: with the developer switches on, the
 * splash's app info is the mock one (under maintenance, as switched) and the backend is not asked.
 */
@RunWith(RobolectricTestRunner::class)
class MockModeAppTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() {
            FakeAndroidKeyStore.install()
        }
    }

    @Before
    fun startBackend() {
        // Robolectric runs no start-up provider: WorkManager's test driver stands in for it.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    @Test
    fun mockModeServesTheAppFromTheFakes() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        DevActivityViewModel(MockPreferences(app.sharedPreferences)).run {
            setMockActive(true)
            setUnderMaintenance(true)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = ViewModelProvider(activity)[SplashViewModel::class.java]
        repeat(100) {
            if (splash.uiState.value != FeedbackStateSuccess) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
        }
        assertEquals(true, splash.appInfo?.androidUnderMaintenance)
        assertEquals(0, Backend.calls.count { it.path == "/config/info" })
    }
}
