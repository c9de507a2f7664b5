package it.nornevel.tag

import android.Manifest
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.ONBOARDING_STATUS
import com.raltevo.android.vhbuildertools.actions.ClickHandler
import com.raltevo.android.vhbuildertools.actions.OnboardingComplete
import com.raltevo.android.vhbuildertools.coroutines.addOnBoardingStatus
import com.raltevo.android.vhbuildertools.onboarding2.OnboardingActionLambda
import com.raltevo.android.vhbuildertools.screens.OnBoardingFinishAction
import com.raltevo.android.vhbuildertools.screens.PermissionToggleAction
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.os.PowerManager
import androidx.compose.ui.platform.ComposeView

/**
 * The onboarding from the started app: its view model from the activity's graph, the steps' actions
 * as the wizard's screens hand them on, ending with the start screen's "Continua" once every
 * permission is granted.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingAppTest : StartedAppTest() {

    companion object {
        private val ALL_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
            // Install-time on a device.
            Manifest.permission.FOREGROUND_SERVICE
        )
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @Test
    fun theWizardsStepsRecordTheirWarningsAndContinuingCompletesTheOnboarding() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(*ALL_PERMISSIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[OnBoardingViewModel::class.java]
        val navController = NavHostController(activity)
        val warnings = model.permissionWarnings.onboardingSharedPref.preferences

        // Steps 1 to 3: the location and motion warnings, then the battery one.
        PermissionToggleAction(model, navController, 0)(true)
        PermissionToggleAction(model, navController, 1)(true)
        OnBoardingFinishAction(model, navController, 1)()
        assertTrue(warnings.getBoolean("warning_geolocation_permission_shown", false))
        assertTrue(warnings.getBoolean("warning_motion_permission_shown", false))
        assertTrue(model.permissionWarnings.showWarningWhitelist.value)

        // A requirement granted posts its status once; then the start screen's "Continua", with
        // nothing missing, completes the onboarding.
        repeat(2) { model.viewModelScope.launch { addOnBoardingStatus(model, OnBoardingStatusType.GEOLOCATION) } }
        idleUntil { model.dialogState.value == ClickHandler.COMPLETED }
        OnboardingActionLambda(1, model, activity, activity.requirementsManager.state.requiredPermissions.value, false)()
        idleUntil { model.dialogState.value != ClickHandler.COMPLETED }
        assertEquals(listOf("GEOLOCATION", "COMPLETE"), Backend.state[ONBOARDING_STATUS])
        // Completion needs the sensing started (a signed-in SDK user); its flag is set only with it.
        assertEquals(
            model.dialogState.value == OnboardingComplete,
            model.tagRecoveryChecker.prefs.getBoolean("sample_all_permissions_set", false)
        )
    }

    @Test
    fun eachResumeRechecksTheRequirementsAndAMissingPermissionIsAskedForAgain() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(*ALL_PERMISSIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val requirements = activity.requirementsManager
        assertEquals(5, requirements.countPassingChecks())

        // The physical-activity permission revoked in the settings: the next resume finds it missing.
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        controller.pause().resume()
        assertEquals(4, requirements.countPassingChecks())

        // Its banner asks for it again through the permissions dialog the home hands in.
        var asked = false
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { requirements.updateAnomalies(emptyList()) { asked = true } }
        idleUntil { requirements.anomalyList.isNotEmpty() }
        val banner = requirements.anomalyList.single { it.title == activity.getString(R.string.anomaly_1_permissions_title) }
        banner.onClick!!()
        assertTrue(asked)
    }
}
