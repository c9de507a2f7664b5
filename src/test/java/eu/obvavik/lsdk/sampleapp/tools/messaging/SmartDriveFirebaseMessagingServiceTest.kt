package eu.obvavik.lsdk.sampleapp.tools.messaging

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.BackoffPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import backend.APP_FCM_OUTAGE
import backend.APP_FCM_TOKENS
import backend.APP_OTPS
import backend.APP_RECEIVED
import backend.AppOtp
import backend.Backend
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.raltevo.android.vhbuildertools.api.AuthApi
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import it.nornevel.tag.StartedAppTest
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Push messages reach the manifest's messaging service as Firebase hands them over: a silent data
 * message is marked received at the backend, a custom message is handed to the app, a new token is
 * uploaded for the signed-in user, and a failed upload is retried by the unique SyncFCMTokenWorker
 * with its back-off.
 */
@RunWith(RobolectricTestRunner::class)
class SmartDriveFirebaseMessagingServiceTest : StartedAppTest() {
    private val phone = "+393339876543"

    @Before
    fun signIn() {
        // Robolectric does not run the manifest's FirebaseInitProvider; this is the call it makes. The
        // default FirebaseApp and Firebase Messaging's token store are static: they would keep the
        // application of the sandbox's first test, whose preferences hold no token, and the token
        // fetch would go to Firebase's servers. Both are made afresh for this test's application.
        FirebaseApp.clearInstancesForTest()
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        FirebaseApp.initializeApp(app)
        // The app signs in at its backend through its own auth repository.
        val auth = (app.component as AppServiceGraph).authApi.get() as AuthApi
        runBlocking {
            val otp = (auth.getOtp(GetOtpRequest(phone)) as LsdkResult.Success<GetOtpResponse>).value
            @Suppress("UNCHECKED_CAST")
            val code = (Backend.state[APP_OTPS] as Map<String, AppOtp>).getValue(phone).code
            assertTrue(auth.login(LoginRequest(code, phone, "RSSMRA80A01H501U", otp.correlationKey)) is LsdkResult.Success)
        }
    }

    /** The app events each step logged to the SDK (its event table), with their extras. */
    private fun appEvents(): List<LsdkEvent> = runBlocking {
        app.lsdk.experimentalApis().events().getEventsAsFlow(types = listOf(LsdkFeature.APP_LOG_EVENT)).first()
    }

    /** The app events' names once [count] are logged, in name order. */
    private fun appEventNames(count: Int): List<String> {
        settle { appEvents().size >= count }
        return appEvents().map { it.eventValue }.sorted()
    }

    /** The token Google Play services would have issued, where Firebase Messaging keeps it. */
    private fun firebaseHolds(token: String) {
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|${FirebaseApp.getInstance().options.gcmSenderId}|*",
                JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString())
            .commit()
    }

    /** The messaging service the manifest declares for Firebase's MESSAGING_EVENT, as Android creates it. */
    private fun manifestService(): SmartDriveFirebaseMessagingService {
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(declared) as Class<SmartDriveFirebaseMessagingService>).create().get()
    }

    @Test
    fun aSilentMessageIsMarkedReceivedAndANewTokenIsUploaded() {
        val service = manifestService()
        service.onMessageReceived(RemoteMessage.Builder("000000000000@fcm.googleapis.com").addData("notificationId", "n-1").build())
        @Suppress("UNCHECKED_CAST")
        val received = Backend.state[APP_RECEIVED] as List<Pair<String, String>>
        settle { received.isNotEmpty() }
        assertEquals(listOf(phone to "n-1"), received.toList())

        firebaseHolds("token-1")
        service.onNewToken("token-1")
        @Suppress("UNCHECKED_CAST")
        val tokens = Backend.state[APP_FCM_TOKENS] as Map<String, String>
        settle { tokens.isNotEmpty() }
        assertEquals("token-1", tokens[phone])
        // each step logged its app event to the SDK
        assertEquals(listOf("fcm_on_new_token", "fcm_on_new_token_success", "silent_push_received", "silent_push_upload_success"),
            appEventNames(4))
    }

    @Test
    fun aCustomMessagePushHandsItsMessageToTheAppsCustomMessage() {
        val service = manifestService()
        service.onMessageReceived(RemoteMessage.Builder("000000000000@fcm.googleapis.com")
            .addData("TYPE", "CUSTOM_MESSAGE").addData("MESSAGE_ID", "m-1").addData("title", "Novità").build())
        // the home screen loads the message this flags, as from a push's launch intent
        assertEquals("m-1", service.customMessageManager.notificationId)
        assertTrue(service.customMessageManager.loading.value)
    }

    @Test
    fun aFailedTokenUploadIsRetriedByTheSyncWorker() {
        // The backend refuses the upload while the user stays signed in.
        Backend.state[APP_FCM_OUTAGE] = true
        firebaseHolds("token-2")
        manifestService().onNewToken("token-2")
        val work = WorkManager.getInstance(app)
        settle { work.getWorkInfosForUniqueWork("SyncFCMTokenWorker").get().isNotEmpty() }
        val sync = work.getWorkInfosForUniqueWork("SyncFCMTokenWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, sync.state)
        val spec = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(sync.id.toString())!!
        assertEquals(BackoffPolicy.EXPONENTIAL to 300_000L, spec.backoffPolicy to spec.backoffDelayDuration)
        assertEquals(listOf("fcm_on_new_token", "fcm_on_new_token_failed"), appEventNames(2))

        // Once the network is back the worker uploads the token.
        Backend.state[APP_FCM_OUTAGE] = false
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(sync.id)
        @Suppress("UNCHECKED_CAST")
        val tokens = Backend.state[APP_FCM_TOKENS] as Map<String, String>
        settle { tokens.isNotEmpty() }
        assertEquals("token-2", tokens[phone])
        settle { work.getWorkInfoById(sync.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(sync.id).get()!!.state)
        // the worker's success is logged as the worker's
        assertEquals(listOf("fcm_on_new_token", "fcm_on_new_token_failed", "fcm_on_new_token_success"), appEventNames(3))
        assertTrue("WORKER" in appEvents().single { it.eventValue == "fcm_on_new_token_success" }.eventExtra!!)
    }
}
