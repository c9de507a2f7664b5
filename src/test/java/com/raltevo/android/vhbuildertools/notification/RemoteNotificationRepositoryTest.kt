package com.raltevo.android.vhbuildertools.notification

import androidx.test.core.app.ApplicationProvider
import backend.APP_FCM_TOKENS
import backend.Backend
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.MainApplication
import it.nornevel.tag.StartedAppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The token upload over the started app's authenticated client fails without a session (the
 * signed-in user's uploads run from the manifest's messaging service, in
 * SmartDriveFirebaseMessagingServiceTest).
 */
@RunWith(RobolectricTestRunner::class)
class RemoteNotificationRepositoryTest : StartedAppTest() {
    private val graph = ApplicationProvider.getApplicationContext<MainApplication>().component as AppServiceGraph
    private val repository = graph.sessionApi.get() as RemoteNotificationRepository

    @Test
    fun withoutASessionTheTokenUploadFails() {
        assertTrue(runBlocking { repository.endSession("token-8") } is LsdkResult.Error)
        assertEquals(emptyMap<String, String>(), Backend.state[APP_FCM_TOKENS])
    }
}
