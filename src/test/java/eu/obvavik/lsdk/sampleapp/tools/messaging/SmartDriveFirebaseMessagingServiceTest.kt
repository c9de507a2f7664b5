package eu.obvavik.lsdk.sampleapp.tools.messaging

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.APP_FCM_TOKENS
import backend.APP_OTPS
import backend.APP_RECEIVED
import backend.AppOtp
import backend.Backend
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.raltevo.android.vhbuildertools.api.AuthApi
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import it.nornevel.tag.FakeAndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Push messages reach the manifest's messaging service as Firebase hands them over: a silent data
 * message is marked received at the backend, a new token is uploaded for the signed-in user, and a
 * failed upload leaves the retry to the unique SyncFCMTokenWorker.
 */
@RunWith(RobolectricTestRunner::class)
class SmartDriveFirebaseMessagingServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() {
            // Before Robolectric creates the manifest's application, whose graph opens the encrypted preferences.
            FakeAndroidKeyStore.install()
        }
    }

    private val phone = "+393339876543"
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun start() {
        Backend.start()
        // Robolectric does not run the manifest's FirebaseInitProvider; this is the call it makes.
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The app signs in at its backend through its own auth repository.
        val auth = (app.component as AppServiceGraph).permissionChecker.get() as AuthApi
        runBlocking {
            val otp = (auth.getOtp(GetOtpRequest(phone)) as LsdkResult.Success<GetOtpResponse>).value
            @Suppress("UNCHECKED_CAST")
            val code = (Backend.state[APP_OTPS] as Map<String, AppOtp>).getValue(phone).code
            assertTrue(auth.login(LoginRequest(code, phone, "RSSMRA80A01H501U", otp.correlationKey)) is LsdkResult.Success)
        }
    }

    @After
    fun stop() {
        Backend.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /** The token Google Play services would have issued, where Firebase Messaging keeps it. */
    private fun firebaseHolds(token: String) {
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|${FirebaseApp.getInstance().options.gcmSenderId}|*",
                JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString())
            .commit()
    }

    @Test
    fun aSilentMessageIsMarkedReceivedAndANewTokenIsUploaded() {
        val service = Robolectric.buildService(SmartDriveFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("000000000000@fcm.googleapis.com").addData("notificationId", "n-1").build())
        @Suppress("UNCHECKED_CAST")
        val received = Backend.state[APP_RECEIVED] as List<Pair<String, String>>
        idleUntil { received.isNotEmpty() }
        assertEquals(listOf(phone to "n-1"), received.toList())

        firebaseHolds("token-1")
        service.onNewToken("token-1")
        @Suppress("UNCHECKED_CAST")
        val tokens = Backend.state[APP_FCM_TOKENS] as Map<String, String>
        idleUntil { tokens.isNotEmpty() }
        assertEquals("token-1", tokens[phone])
    }

    @Test
    fun aFailedTokenUploadEnqueuesTheSyncWorker() {
        // The backend can't be reached, so the upload fails while the user stays signed in.
        Backend.stop()
        firebaseHolds("token-2")
        Robolectric.buildService(SmartDriveFirebaseMessagingService::class.java).create().get().onNewToken("token-2")
        val work = WorkManager.getInstance(app)
        idleUntil { work.getWorkInfosForUniqueWork("SyncFCMTokenWorker").get().isNotEmpty() }
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("SyncFCMTokenWorker").get().single().state)
    }
}
