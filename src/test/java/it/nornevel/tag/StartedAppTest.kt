package it.nornevel.tag

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import backend.Backend
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass

/** The set-up the tests of the started app share: key store, WorkManager's test driver, backend. */
abstract class StartedAppTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() {
            // Before Robolectric creates the manifest's application, whose graph opens the
            // encrypted preferences.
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
}
