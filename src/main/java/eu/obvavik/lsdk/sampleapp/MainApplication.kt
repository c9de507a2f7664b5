/*
 * Sets up crash reporting, analytics and session tools in a fixed order when the application is
 * created, then starts the sensing SDK. onCreate plants a crash-reporting log tree, registers and
 * starts the MobileCore extensions, and starts Glassbox and records its session id. It also logs
 * an app id kept in older shared preferences and registers a configured Tealium instance, then
 * launches startupLsdk on the injected scope. Each third-party stage has its own try block, so
 * when one fails it is logged or reported and the later stages still run.
 */
package eu.obvavik.lsdk.sampleapp

import android.content.SharedPreferences
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.soltefen.mobile.Glassbox
import com.soltefen.mobile.StartupSettings
import com.raltevo.android.tools.plugin.GlassboxExternalPlugin
import com.raltevo.android.vhbuildertools.analytics2.AnalyticsCallback
import com.raltevo.android.vhbuildertools.collectdispatch.CollectDispatcher
import com.raltevo.android.vhbuildertools.collectors.AppCollector
import com.raltevo.android.vhbuildertools.collectors.ConnectivityCollector
import com.raltevo.android.vhbuildertools.collectors.DeviceCollector
import com.raltevo.android.vhbuildertools.collectors.SessionCollector
import com.raltevo.android.vhbuildertools.collectors.TimeCollector
import com.raltevo.android.vhbuildertools.config.InjectedApplication
import com.raltevo.android.vhbuildertools.config.startupLsdk
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.reporting.CrashlyticsTree
import com.raltevo.android.vhbuildertools.pager.MultiFunction
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.logs.AnalyticsLog
import com.raltevo.android.vhbuildertools.remotecommands.RemoteCommandDispatcher
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.sensing.DefaultConstants
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.sensing.SensingManager
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.crashreporting.CrashlyticsSetup
import com.raltevo.android.vhbuildertools.core2.Callback
import com.raltevo.android.vhbuildertools.core2.ClientConfig
import com.raltevo.android.vhbuildertools.core2.Environment
import com.raltevo.android.vhbuildertools.core2.TealiumInstance
import com.raltevo.android.vhbuildertools.core2.TrackedTypes
import com.raltevo.android.vhbuildertools.tracking.TrackingDefaults
import kotlinx.coroutines.launch
import eu.obvavik.lsdk.api.ISensingV3

open class MainApplication : InjectedApplication() {

    lateinit var sharedPreferences: SharedPreferences
    lateinit var oldFlutterSharedPreferences: SharedPreferences
    lateinit var lsdk: ISensingV3
    lateinit var lsdkManager: SensingManager
    lateinit var firebaseCrashlyticsEventReporter: CrashlyticsSetup
    lateinit var tagSdkManager: DgTagController
    lateinit var scope: CoroutineScope

    init {
        JsonSerializer()
    }


    override fun onCreate() {
        super.onCreate()
        val forest = AppLogger.Forest
        val tree: AppLogger.Tree = CrashlyticsTree()
        // require throws IllegalArgumentException if the tree is the Forest itself, because
        // planting it would make logging call back into itself. Here a new CrashlyticsTree is
        // always passed, so the check holds.
        require(tree !== forest as Any) { "Cannot plant Timber into itself." }
        AppLogger.plant(tree)

        // value is read but not used
        DefaultConstants.DEFAULT_VALUE
        MobileCore.f(this)
        try {
            // If any registration throws, the ones after it are skipped and one error carrying the
            // cause message is logged. The start step below still runs.
            MobileCore.e(IdentityExtension::class.java, MultiFunction(15))
            MobileCore.e(LifecycleExtension::class.java, MultiFunction(16))
            MobileCore.e(SignalExtension::class.java, MultiFunction(18))
            MobileCore.e(AnalyticsExtension::class.java, MultiFunction(14))
            MobileCore.e(UserProfileExtension::class.java, MultiFunction(19))
            forest.debug("adobe analytics registerExtension success")
        } catch (e: Exception) {
            AppLogger.error(
                    IllegalStateException("adobe analytics registerExtension failed, cause: ${e.message}", e)
            )
        }

        val startCallback = AnalyticsCallback(0)
        AnalyticsLog.warning(
                "MobileCore",
                "MobileCore",
                "Use 'MobileCore.registerExtensions' method to initialize AEP SDK. Refer install instructions in Tags mobile property corresponding to this application."
        )
        // start is called only when MobileCore.a_3 holds true. Otherwise an error is logged and
        // startCallback is never handed over. The warning above is logged in both cases.
        if (!MobileCore.a_3.get()) {
            AnalyticsLog.error("MobileCore", "MobileCore", "Failed to registerExtension - setApplication not called")
        } else {
            MobileCore.start(startCallback)
        }
        Identity.a(AnalyticsCallback(1))

        DefaultConstants.DEFAULT_VALUE
        try {
            Glassbox.start(
                StartupSettings.StartupSettingsBuilder.aSettingsBuilder()
                    .withApplicationCtx(applicationContext)
                    .withAppId("YOUR_GLASSBOX_APP_ID")
                    .withReportUrl("https://metrics.example")
                    .withPlugin(GlassboxExternalPlugin.init())
                    .build()
            );
            // This runs only if Glassbox.start returned normally. The session id string becomes
            // SessionState.appId, so when Glassbox fails, that value is left as it was.
            SessionState.appId = Glassbox.getSessionId().toString()
        } catch (e: Exception) {
            ErrorReporter.reportWithMessage("glassbox exception catched", e, AppLogger.Forest)
        }

        try{
            // The value is read only for a debug log, and a missing key gives null. Any exception
            // here is reported and startup continues, including the one thrown when the lateinit
            // field is read before it is set.
            var appIdOld = oldFlutterSharedPreferences.getString("flutter.CURRENT_LOGGED_APP_ID",null)
            AppLogger.debug("old smartdrive appId: $appIdOld")
        } catch (e: Exception) {
            ErrorReporter.reportWithMessage("failed to open old SmartDrive sharedPrefs", e, AppLogger.Forest)
        }

        val tealiumDashboard = EventBridge.Companion

        try {
            DefaultConstants.DEFAULT_VALUE
            val environment = Environment.PROD
            TrackingDefaults.defaultTypes
            // Five collectors are tracked, and the collect and remote-command dispatchers are
            // passed as callbacks in the config.
            val trackedTypes = mutableSetOf<TrackedTypes>(
                    AppCollector,
                    ConnectivityCollector,
                    DeviceCollector,
                    TimeCollector,
                    SessionCollector
            )
            val callbacks = mutableSetOf<Callback>(CollectDispatcher, RemoteCommandDispatcher)
            val config = ClientConfig(
                this,
                environment,
                trackedTypes,
                callbacks
            )
            // The instance goes into a shared map under the fixed key "tealium_instance", so
            // running this again replaces the earlier entry. The trailing lambda is empty.
            TealiumInstance.instances["tealium_instance"] = TealiumInstance(config) {}
        } catch (e: Exception) {
            ErrorReporter.report(e, AppLogger.Forest)
        }

        // The SDK start runs asynchronously, so onCreate returns before it finishes. scope must
        // already be set here, because reading an unset lateinit property throws.
        scope.launch { startupLsdk() }
    }

}
