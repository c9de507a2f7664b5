package it.nornevel.tag

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import backend.Backend
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.config.startupLsdk
import com.raltevo.android.vhbuildertools.sensing.SensingManager
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.MainApplication
import it.oblaza.dgtagframework.StandInDgTag
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.utilities.constant.DGTagSdkStatus
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The set-up the tests of the started app share: key store, WorkManager's test driver, backend, screen reading. */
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
        // The tag framework writes its tags without waiting (DGTagRepository): a write the last
        // test's shutdown set off may have reopened the database on that test's files after it was closed.
        StandInDgTag.closeDatabase()
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    /** The launcher activity, started as Android starts it; closed after the test. */
    protected fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()

    /**
     * Its compositions end and the frames they asked for run, so none is left for the next test's
     * start; then the tag framework's singletons (DGTagManager, its Room database), which outlive the
     * test's application, shut down.
     */
    @After
    fun closeStartedApp() {
        if (started.isNotEmpty()) {
            started.forEach { it.pause().stop().destroy() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        if (DGTagManager.checkSdkStatus() != DGTagSdkStatus.notInitialized) DGTagManager.terminate()
        StandInDgTag.closeDatabase()
    }

    /** The launcher activity created as Android creates it, for a test to start; closed after the test. */
    protected fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).create().also { started += it }

    protected val app: MainApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * The signed-in user's fiscal code and phone stored, and trips from the tag alone (TAG mode, no
     * hybrid): Robolectric has no activity recognition.
     */
    protected fun storeUserWithTagTrips(): AppServiceGraph {
        val graph = app.component as AppServiceGraph
        (graph.userPreferences.get() as UserPreferences).preferences.edit().putString("fiscal_code", "RSSMRA80A01H501U")
            .putString("phone_number", "+393331234567").commit()
        (graph.sensingManager.get() as SensingManager).preferences.edit().putString("sample_trip_mode", "TAG")
            .putBoolean("sample_tag_hybrid", false).commit()
        return graph
    }

    /**
     * Signed in at the app (a stored session) and at the sensing SDK, which the app's start-up then
     * starts, with every requirement met: permissions, battery whitelist, Bluetooth. [before] stores
     * what a test's start-up must find.
     */
    protected fun signedInWithEveryRequirement(before: (MainApplication) -> Unit = {}) {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
        )
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        app.sharedPreferences.edit().putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""").commit()
        before(app)
        val startup = app.scope.launch {
            assertTrue(app.lsdk.login(LoginRequest("anna", "secret")) is LsdkResult.Success)
            app.startupLsdk()
        }
        settle { startup.isCompleted }
    }

    /** Lets the main looper and the IO calls run until [done]. */
    protected fun settle(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The texts on screen once [done] holds (Robolectric draws no frames: lay out what changed). */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    protected fun screen(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        settle {
            root(activity.window.decorView)?.measureAndLayoutForTest()
            texts = nodes(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            done(texts)
        }
        return texts
    }

    /** Taps the control labelled [text] once the screen shows it. */
    protected fun click(activity: Activity, text: String) {
        screen(activity) { text in it }
        val node = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the control labelled [text] in the dialog shown last (a window of its own) and returns the dialog's texts. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    protected fun clickInDialog(text: String): List<String> {
        var shown = emptyList<SemanticsNode>()
        settle {
            val root = ShadowDialog.getLatestDialog()?.window?.decorView?.let { root(it) }
            root?.measureAndLayoutForTest()
            shown = root?.let { nodes(it.semanticsOwner.rootSemanticsNode) }.orEmpty()
            shown.any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } && SemanticsActions.OnClick in it.config }
        }
        shown.first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        return shown.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    /** Types [text] into the screen's first text field. */
    protected fun type(activity: Activity, text: String) = type(fields(activity).first(), text)

    /** The screen's text fields, in drawing order. */
    protected fun fields(activity: Activity): List<SemanticsNode> =
        nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode).filter { SemanticsActions.SetText in it.config }

    /** Types [text] into [field]. */
    protected fun type(field: SemanticsNode, text: String) {
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Compose root under [view], whose semantics tree the helpers read. */
    protected fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** [node] and every node under it. */
    protected fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
