/*
 * Hosts the app's single screen and ties its lifecycle to permissions, messaging, analytics and
 * the receivers held by injected monitors. onCreate reads the launch intent's TYPE extra into the
 * custom message handler, builds the required permission list for the permission monitor, starts
 * the token upload in the messaging handler's scope, then attaches the UI content. onPause and
 * onResume flip a shared flag and notify the Adobe Mobile SDK, while onDestroy unregisters the
 * monitors' broadcast receivers. openAppSettings and openLink are helpers that launch outside
 * activities.
 */
package it.nornevel.tag

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.raltevo.android.vhbuildertools.lambda.j
import com.raltevo.android.vhbuildertools.messaging.NotificationLogger
import com.raltevo.android.vhbuildertools.messaging.FcmTokenUploadLambda
import com.raltevo.android.vhbuildertools.errors.logException
import com.raltevo.android.vhbuildertools.i0.i1
import com.raltevo.android.vhbuildertools.m9.g
import com.raltevo.android.vhbuildertools.sensing.PowerSaveModeMonitor
import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor
import com.raltevo.android.vhbuildertools.sensing.BondStateReceiver
import com.raltevo.android.vhbuildertools.sensing.GpsManager
import com.raltevo.android.vhbuildertools.sensing.SampleConfig
import com.raltevo.android.vhbuildertools.sensing.GpsStatusReceiver
import com.raltevo.android.vhbuildertools.s3.e
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.lambda2.o1
import com.raltevo.android.vhbuildertools.screens3.a
import com.raltevo.android.vhbuildertools.screens3.c
import timber.log.Timber
import eu.obvavik.lsdk.api.ISensingV3

class MainActivity : c() {

    val lifecycleTracker = ActivityLifecycleTracker(this)


    /**
     * The lateinit fields are read from onCreate onward, so each must be assigned before then or
     * the first read throws UninitializedPropertyAccessException.
     */
    lateinit var geofenceHandler: GpsStatusReceiver

    lateinit var gpsHandler: GpsManager

    lateinit var requirementsManager: PermissionAnomalyMonitor

    lateinit var sensing: ISensingV3

    lateinit var authStateManager: AuthStore

    lateinit var bluetoothHandler: com.raltevo.android.vhbuildertools.sensing.BluetoothStateMonitor

    lateinit var powerSaveHandler: PowerSaveModeMonitor

    lateinit var tagConnectionSupport: BondStateReceiver

    lateinit var customMessageManager: com.raltevo.android.vhbuildertools.messaging.CustomMessageHandler

    lateinit var firebaseMessagingHandler: NotificationLogger

    override fun onCreate(savedInstanceState: Bundle?) {

        // Splash screen setup
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                e(this)
            } else {
                com.raltevo.android.vhbuildertools.s3.f(this)
            }).apply {
                a()
                b(i1())
            }
        }

        super.onCreate(savedInstanceState)
        g.z(window, false)

        val message = intent.extras?.getString("TYPE")
        // Only two cases touch the handler: TYPE "CUSTOM_MESSAGE" stores the MESSAGE_ID extra, and
        // a missing TYPE clears the id; both set loadingState to true. Any other TYPE value, such
        // as "PROMO", leaves the handler unchanged.
        if (message == "CUSTOM_MESSAGE") {
            val id: String? = intent.extras?.getString("MESSAGE_ID")
            customMessageManager.notificationId = id
            customMessageManager.loadingState.value = true;
        } else if (message == null) {
            customMessageManager.notificationId = null
            customMessageManager.loadingState.value = true
        }

        // Collect the permissions needed by the enabled sensing features plus Bluetooth and notifications
        val requirements = requirementsManager
        // Only the stored prefs feed this configuration, since the other six arguments are null.
        val enableFeatures = SampleConfig.buildConfiguration(null, null, null, null, null, null, requirements.prefs).enableFeatures
        val permissions = requirements.sensing.getRequiredPermissionsForFeatures(enableFeatures).toMutableList()
        // API 31 and later use the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions, and
        // older releases use BLUETOOTH and BLUETOOTH_ADMIN. For example, an API 33 device gets the
        // feature permissions plus three more entries, counting POST_NOTIFICATIONS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add("android.permission.BLUETOOTH_SCAN")
            permissions.add("android.permission.BLUETOOTH_CONNECT")
        } else {
            permissions.add("android.permission.BLUETOOTH")
            permissions.add("android.permission.BLUETOOTH_ADMIN")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.POST_NOTIFICATIONS")
        }
        // The list is stored on the monitor before refresh(false) is called, and onResume later
        // calls refresh(true) on the same monitor.
        requirements.state.requiredPermissions.value = permissions
        requirements.refresh(false)

        val messagingHandler = firebaseMessagingHandler
        // The lambda creates a fresh FcmTokenUploadLambda around the messaging handler and invokes
        // it. It is then handed to J0 along with the handler's own scope, so the upload is tied to
        // that scope rather than to this activity.
        val uploadToken: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { with(FcmTokenUploadLambda(messagingHandler)) { invoke() } }
        com.raltevo.android.vhbuildertools.e6.f.J0(
            messagingHandler.scope,
            null,
            null,
            uploadToken as Function2<*, *, *>,
            3
        )

        // Attach the Compose content, reusing an existing compose view when present
        val content = a.c
        // Only the first child of the content frame is checked. If that child is an o1, the
        // content is set on it and the owner tagging below is skipped.
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? o1
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
        } else {
            val composeView = o1(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            if (com.raltevo.android.vhbuildertools.nb.b.g(decorView) == null) {
                com.raltevo.android.vhbuildertools.nb.b.y(decorView, this)
            }
            if (n0.u0(decorView) == null) {
                // The decor view is tagged with this activity only when no owner is already found,
                // so an existing owner is never overwritten.
                decorView.setTag(R.id.view_tree_view_model_store_owner, this)
            }
            if (n0.t0(decorView) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this)
            }
            setContentView(composeView, j.a)
        }
    }

        override fun onDestroy() {
            val btHandler = bluetoothHandler
            btHandler.context.unregisterReceiver(btHandler.stateReceiver)

            val tagSupport = tagConnectionSupport
            tagSupport.context.unregisterReceiver(tagSupport.receiver)

            val gpsHandler = this.gpsHandler
            gpsHandler.context.unregisterReceiver(gpsHandler.gpsStatusReceiver)

            val powerSave = powerSaveHandler
            // Only this unregister is wrapped in a try block. A failure here is logged, and
            // super.onDestroy still runs.
            try {
                unregisterReceiver(powerSave.powerModeReceiver)
            } catch (e: Exception) {
                Timber.e(e)
            }

            super.onDestroy()
        }

    override fun onPause() {
        Timber.d("onPause")

        // onPause sets this flag to false and onResume sets it back to true.
        com.raltevo.android.vhbuildertools.rh.a.d_3 = false

        try {
            val data = HashMap<String, String>()
            data["action"] = "pause"

            val event =
                Event.Builder(
                    "LifecyclePause",
                    "com.adobe.eventType.generic.lifecycle",
                    "com.adobe.eventSource.requestContent")
                    .setEventData(data)
                    .build()

            // Any exception from building or dispatching the event is logged, so super.onPause is
            // always reached.
            MobileCore.dispatchEvent(event)

        } catch (e : Exception){
            e.logException(Timber.Forest)
        }

        super.onPause()
    }

    override fun onResume() {
        val action = intent?.action
        val data = intent?.data
        Timber.d(
            "onResume action=$action, data=$data"
        )
        // onCreate calls refresh(false), whereas this call uses true on every resume.
        requirementsManager.refresh(true)


        com.raltevo.android.vhbuildertools.rh.a.d_3 = true

        val app = application
        try {
            // The Adobe call is guarded like the one in onPause, so an SDK failure only logs and
            // does not block super.onResume.
            MobileCore.setApplication(app)
            MobileCore.d()
        } catch (e : Exception){
            e.logException(Timber.Forest)
        }

        super.onResume()
    }

    fun openAppSettings(systemAction: String , action: Boolean) {
        val settingsIntent = Intent()
        settingsIntent.action = systemAction
        // When action is false, the intent carries only the system action. When it is true, the
        // notification settings screen receives the package through EXTRA_APP_PACKAGE, and any
        // other action receives a "package:" URI. For example, ACTION_APPLICATION_DETAILS_SETTINGS
        // yields the data "package:" followed by packageName.
        if (action) {
            if (systemAction == Settings.ACTION_APP_NOTIFICATION_SETTINGS) {
                settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                val uri = Uri.fromParts("package", packageName, null)
                settingsIntent.data = uri
            }
        }
        // This startActivity call is not wrapped in a try block, unlike the one in openLink.
        startActivity(settingsIntent)
    }

    fun openLink(link:String):Boolean{
        // The method returns false instead of throwing when startActivity fails, for example when
        // no app can handle the URI.
        return try {
            val news = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            startActivity(news)
            true
        }catch (e : Exception){
            Timber.e(e, "An error occurred to open link")
            false
        }
    }

}
