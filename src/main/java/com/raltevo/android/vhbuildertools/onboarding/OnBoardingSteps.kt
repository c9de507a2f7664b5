package com.raltevo.android.vhbuildertools.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.rememberPermissionState
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.coroutines.addOnBoardingStatus
import com.raltevo.android.vhbuildertools.coroutines.OnBoardingStartCoroutine
import com.raltevo.android.vhbuildertools.coroutines.OnBoardingWhitelistLambda
import com.raltevo.android.vhbuildertools.onboarding2.OnboardingActionLambda
import com.raltevo.android.vhbuildertools.settingsactions.restartGroup
import com.raltevo.android.vhbuildertools.tasks2.PermissionButtonContent
import com.raltevo.android.vhbuildertools.tasks2.PermissionComposable
import com.raltevo.android.vhbuildertools.xk.PermissionShownSetter
import com.raltevo.android.vhbuildertools.xk.StatusUpdateLambda
import com.raltevo.android.vhbuildertools.xk.startOnBoarding
import com.raltevo.android.vhbuildertools.xk.submitOnBoardingState
import com.raltevo.android.vhbuildertools.xk.watchState
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.BatteryWhitelistUrl
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import it.nornevel.tag.MainActivity
import it.nornevel.tag.R
import kotlinx.coroutines.launch

/**
 * The onboarding's screens, which the release build merged into one class with the helpers of
 * helpers.BatteryOnboardingComposables: the start screen listing what the sensing needs, the warnings
 * shown before a permission is asked for, the custom battery-whitelist step, its guide pages and the
 * last page. Each is called as the graph's compiled content calls it, with the composer.
 */
object OnBoardingSteps {

    /** Permission request code of the onboarding's runtime requests. */
    private const val PERMISSIONS_REQUEST = 4101

    /**
     * The start screen: one row per requirement, each posting its onboarding status once granted;
     * "Continua" checks the required permissions and completes the onboarding, after which
     * [onCompleted] leads on. [isOnboarding] is the first onboarding, which records STARTED.
     */
    @JvmStatic
    fun startScreen(
        navController: NavHostController,
        model: OnBoardingViewModel,
        onCompleted: () -> Unit,
        isOnboarding: Boolean,
        onBack: () -> Any?,
        composer: Composer,
        changed: Int
    ) = render(composer) { StartContent(navController, model, onCompleted, isOnboarding, onBack) }

    /** Step 1: before the location permission; [checked] tells whether it was asked for already. */
    @JvmStatic
    fun geolocationWarning(
        onConfirm: kotlin.jvm.functions.Function1<Boolean, Unit>,
        onAsked: () -> Unit,
        checked: Boolean,
        onBack: () -> Any?,
        composer: Composer,
        changed: Int
    ) = render(composer) {
        StepPage(
            R.string.onboarding_geolocation_title,
            if (checked) R.string.onboarding_geolocation_settings else R.string.onboarding_foreground_location_description,
            R.string.button_continue, {}, onBack
        ) { PermissionToggle({ onConfirm.invoke(it) }, onAsked, true, { onBack() }, true, currentComposer, 0) }
    }

    /** Step 2: before the physical-activity permission. */
    @JvmStatic
    fun motionWarning(onConfirm: kotlin.jvm.functions.Function1<Boolean, Unit>, onBack: () -> Any?, composer: Composer, changed: Int) = render(composer) {
        StepPage(R.string.onboarding_motion_title, R.string.onboarding_motion_description, R.string.button_continue, {}, onBack) {
            PermissionToggle({ onConfirm.invoke(it) }, {}, true, { onBack() }, true, currentComposer, 0)
        }
    }

    /** Step 3: before the battery-optimisation request. */
    @JvmStatic
    fun whitelistWarning(onConfirm: kotlin.jvm.functions.Function0<Unit>, composer: Composer, changed: Int) = render(composer) {
        StepPage(R.string.onboarding_battery_title, R.string.onboarding_battery_description, R.string.button_continue, { onConfirm.invoke() }, null)
    }

    /** Step 9: the last page of the battery set-up. */
    @JvmStatic
    fun finishStep(onFinish: kotlin.jvm.functions.Function0<Unit>, onBack: () -> Any?, composer: Composer, changed: Int) = render(composer) {
        StepPage(R.string.onboarding_finish_title, R.string.onboarding_finish_description, R.string.onboarding_finish_button, { onFinish.invoke() }, onBack)
    }

    /**
     * Step 4: the phone maker's own battery whitelist, on the page whose address the sensing SDK
     * hands out. A failed fetch opens the error dialog; "Fatto" tells the backend the step is done.
     */
    @JvmStatic
    fun customWhitelistStep(
        url: State<*>,
        model: OnBoardingViewModel,
        showErrorDialog: MutableState<Boolean>,
        composer: Composer,
        changed: Int
    ) = render(composer) {
        LaunchedEffect(model) {
            OnBoardingWhitelistLambda(model)
            model.loadBatteryWhitelistUrl()
        }
        val value = url.value as BatteryWhitelistUrl?
        LaunchedEffect(value) { if (value?.error != null) showErrorDialog.value = true }
        val activity = LocalContext.current as MainActivity
        val scope = rememberCoroutineScope()
        val address = value?.batteryWhitelistUrlResponse?.url
        StepPage(
            R.string.onboarding_custom_whitelist_title, R.string.onboarding_custom_whitelist_description,
            R.string.onboarding_custom_whitelist_done, { scope.launch { OnBoardingStartCoroutine(model)() } }, null,
            extra = { if (address != null) TextButton(onClick = { activity.openLink(address) }) { Text(stringResource(R.string.onboarding_custom_whitelist_open)) } }
        )
    }

    /** Steps 5 to 8: the guide pages after the battery whitelist, each leading to the next step. */
    @JvmStatic
    fun guideStep(navController: NavHostController, index: Int, composer: Composer, changed: Int) = render(composer) {
        val next = listOf(Step6Screen, Step7Screen, Step8Screen, Step9Screen)[index]
        StepPage(
            R.string.onboarding_guide_title, GUIDE_TEXTS[index], R.string.button_continue,
            { navController.navigate(next.route) }, { navController.popBackStack() }
        )
    }

    private val GUIDE_TEXTS = intArrayOf(
        R.string.onboarding_guide_1, R.string.onboarding_guide_2, R.string.onboarding_guide_3, R.string.onboarding_guide_4
    )

    /**
     * The cards, choices and buttons below are restart groups, as the release build compiled them:
     * their recomposition runs tasks2's restart blocks (PermissionComposable, PermissionButtonContent),
     * which call them again. Their group keys are their names' hashes.
     */
    private fun render(composer: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun StartContent(
        navController: NavHostController,
        model: OnBoardingViewModel,
        onCompleted: () -> Unit,
        isOnboarding: Boolean,
        onBack: () -> Any?
    ) {
        val activity = LocalContext.current as MainActivity
        val requirements = activity.requirementsManager
        val state = requirements.state
        val warnings = model.permissionWarnings
        LaunchedEffect(model) { startOnBoarding(isOnboarding, model) }
        // The page view of the authorisations page, once shown: the onboarding's own, or the
        // re-activation's when the home leads back here.
        val bluetooth = rememberPermissionState(requirements.selectByWhitelist("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH", true))
        val geolocation = rememberPermissionState("android.permission.ACCESS_FINE_LOCATION")
        val notification = rememberPermissionState("android.permission.POST_NOTIFICATIONS")
        LaunchedEffect(model) {
            submitOnBoardingState(
                isOnboarding, model, activity, bluetooth, geolocation, requirements, notification,
                state.isMotionGranted.value, state.isBatteryWhitelisted.value
            )
        }
        // Each requirement granted posts its status once (addOnBoardingStatus keeps the ones sent).
        val reached = remember { mutableMapOf<OnBoardingStatusType, Boolean>() }
        val post: (OnBoardingStatusType, Boolean) -> Unit = { type, granted ->
            if (granted) model.viewModelScope.launch { addOnBoardingStatus(model, type) }
        }
        val granted = listOf(
            state.isBluetoothGranted.value,
            state.isNotificationGranted.value,
            state.isLocationPreciseGranted.value && state.isLocationBackgroundGranted.value,
            state.isBatteryWhitelisted.value,
            state.isMotionGranted.value,
        )
        granted.forEachIndexed { index, value ->
            LaunchedEffect(index, value) { if (value && reached[statusOf(index)] != true) StatusUpdateLambda(reached, post, index)(true) }
        }
        val dialogState = model.dialogState
        val onBoardingState = dialogState.collectAsState()
        LaunchedEffect(onBoardingState.value) { watchState(onCompleted, onBoardingState) }

        fun request(vararg permissions: String) = ActivityCompat.requestPermissions(activity, arrayOf(*permissions), PERMISSIONS_REQUEST)
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.onboarding_authorization_title), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(R.string.onboarding_authorization_description))
            Requirement(R.string.onboarding_geolocation_title, granted[2]) {
                if (!warnings.showWarningGeolocation.value) navController.navigate(Step1Screen.route)
                else if (!state.isLocationPreciseGranted.value) request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                else request("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
            Requirement(R.string.onboarding_motion_title, granted[4]) {
                if (!warnings.showWarningMotion.value) navController.navigate(Step2Screen.route)
                else request("android.permission.ACTIVITY_RECOGNITION")
            }
            Requirement(R.string.onboarding_bluetooth_title, granted[0]) {
                PermissionShownSetter(model, 0)(true)
                request(
                    requirements.selectByWhitelist("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH", true),
                    requirements.selectByWhitelist("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADMIN", true)
                )
            }
            Requirement(R.string.onboarding_notification_title, granted[1]) {
                PermissionShownSetter(model, 1)(true)
                request("android.permission.POST_NOTIFICATIONS")
            }
            Requirement(R.string.onboarding_battery_title, granted[3] && state.isBrandCustomWhitelisted.value) {
                when {
                    !warnings.showWarningWhitelist.value -> navController.navigate(Step3Screen.route)
                    !state.isBatteryWhitelisted.value ->
                        com.raltevo.android.vhbuildertools.tasks2.PermissionSettingsAction(activity.getString(R.string.onboarding_battery_title), activity, 4)()
                    else -> navController.navigate(Step4Screen.route)
                }
            }
            Button(
                onClick = OnboardingActionLambda(1, model, activity, state.requiredPermissions.value, true),
                modifier = Modifier.fillMaxWidth()
            ) { Text(stringResource(R.string.button_continue)) }
            if (!isOnboarding) TextButton(onClick = { onBack() }) { Text(stringResource(R.string.onboarding_back)) }
        }
    }

    /**
     * The dialog before a permission the user refused once (tasks2.PermissionRationaleContent):
     * why it is needed, "Autorizza" asks again, the other button opens the app's settings.
     */
    @JvmStatic
    fun RationaleDialog(
        title: String,
        description: String,
        icon: Any?,
        onAuthorize: () -> Unit,
        onOpenSettings: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int
    ) = render(composer) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text(title) },
            text = { Text(description) },
            confirmButton = { TextButton(onClick = onAuthorize) { Text(stringResource(R.string.onboarding_authorize)) } },
            dismissButton = { TextButton(onClick = onOpenSettings) { Text(stringResource(R.string.anomaly_go_to_settings)) } }
        )
    }

    /** A requirement's card (tasks2.PermissionComposable): its title and what it is for; tapped while [enabled]. */
    @JvmStatic
    fun PermissionCard(
        title: String,
        description: String,
        enabled: Boolean,
        visible: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int
    ) = restartGroup(composer, "PermissionCard".hashCode(), PermissionComposable(title, description, enabled, visible, onClick, changed)) {
        if (visible) Column(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(description)
        }
    }

    /**
     * A warning page's choice (tasks2.PermissionComposable): "Continua" runs [onClick] and hands
     * [onConfirm] the [checked] state, "Indietro" hands it to [onBack]; drawn while [visible].
     */
    @JvmStatic
    fun PermissionToggle(
        onConfirm: (Boolean) -> Unit,
        onClick: () -> Unit,
        checked: Boolean,
        onBack: (Boolean) -> Unit,
        visible: Boolean,
        composer: Composer,
        changed: Int
    ) = restartGroup(composer, "PermissionToggle".hashCode(), PermissionComposable(onConfirm, onClick, checked, onBack, visible, changed, 1)) {
        if (visible) Choice({ onClick(); onConfirm(checked) }, { onBack(checked) })
    }

    /** The Bluetooth warning's choice, as [PermissionToggle]. */
    @JvmStatic
    fun BluetoothToggle(
        onConfirm: (Boolean) -> Unit,
        onClick: () -> Unit,
        checked: Boolean,
        onBack: (Boolean) -> Unit,
        visible: Boolean,
        composer: Composer,
        changed: Int
    ) = restartGroup(composer, "BluetoothToggle".hashCode(), PermissionComposable(onConfirm, onClick, checked, onBack, visible, changed, 0)) {
        if (visible) Choice({ onClick(); onConfirm(checked) }, { onBack(checked) })
    }

    /** A permission page's buttons (tasks2.PermissionButtonContent): [onValue] hears which one was tapped. */
    @JvmStatic
    fun PermissionButtons(onValue: (Boolean) -> Unit, onPrimary: () -> Unit, onSecondary: () -> Unit, composer: Composer, changed: Int) =
        restartGroup(composer, "PermissionButtons".hashCode(), PermissionButtonContent(onValue, onPrimary, onSecondary, changed, 0)) {
            Choice({ onValue(true); onPrimary() }, { onValue(false); onSecondary() })
        }

    /**
     * The bodies tasks2's content picks between: the rationale's, the plain buttons' and the battery
     * authorisation's choice; each hands [onChange] the [enabled] state before [onPrimary].
     */
    @Composable
    fun showRationale(onPrimary: () -> Unit, onSecondary: () -> Unit, onChange: (Boolean) -> Unit, enabled: Boolean, visible: Boolean) {
        if (visible) {
            Text(stringResource(R.string.onboarding_authorization_description))
            Choice({ onChange(enabled); onPrimary() }, onSecondary)
        }
    }

    @Composable
    fun showButtons(onPrimary: () -> Unit, onSecondary: () -> Unit, onChange: (Boolean) -> Unit, enabled: Boolean, visible: Boolean) {
        if (visible) Choice({ onChange(enabled); onPrimary() }, onSecondary)
    }

    @Composable
    fun showBatteryAuthorization(onPrimary: () -> Unit, onSecondary: () -> Unit, onChange: (Boolean) -> Unit, enabled: Boolean, visible: Boolean) {
        if (visible) {
            Text(stringResource(R.string.onboarding_battery_description))
            Choice({ onChange(enabled); onPrimary() }, onSecondary)
        }
    }

    @Composable
    private fun Choice(onPrimary: () -> Unit, onSecondary: () -> Unit) {
        Button(onClick = onPrimary, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.button_continue)) }
        TextButton(onClick = onSecondary) { Text(stringResource(R.string.onboarding_back)) }
    }

    private fun statusOf(index: Int) = when (index) {
        0 -> OnBoardingStatusType.BLUETOOTH
        1 -> OnBoardingStatusType.NOTIFICATION
        2 -> OnBoardingStatusType.GEOLOCATION
        3 -> OnBoardingStatusType.BATTERY_WHITELIST
        else -> OnBoardingStatusType.MOTION_ACTIVITY
    }

    @Composable
    private fun Requirement(title: Int, granted: Boolean, onClick: () -> Unit) =
        OnboardingItem(stringResource(title), granted, !granted, onClick, {}, 0, currentComposer, 0, 0)

    /**
     * One requirement's row (onboarding2.OnboardingButtonLambda recomposes it): its [label] and
     * whether it is [checked] (granted); tapped while [enabled], it runs [onAllow], or [onNeutral]
     * once granted. [iconRes] 0 draws no icon.
     */
    @JvmStatic
    fun OnboardingItem(
        label: String,
        checked: Boolean,
        enabled: Boolean,
        onAllow: Function0<Unit>,
        onNeutral: Function0<Unit>,
        iconRes: Int,
        composer: Composer,
        changed: Int,
        default: Int
    ) = render(composer) {
        Row(
            Modifier.fillMaxWidth().clickable(enabled = enabled) { if (checked) onNeutral() else onAllow() }.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            if (iconRes != 0) Icon(painterResource(iconRes), null)
            Text(label)
            Text(stringResource(if (checked) R.string.onboarding_granted else R.string.onboarding_to_grant))
        }
    }

    /** A page's title and text; its buttons, or the [choice] drawn in their place (a warning's PermissionToggle). */
    @Composable
    private fun StepPage(
        title: Int,
        description: Int,
        button: Int,
        onConfirm: () -> Unit,
        onBack: (() -> Any?)?,
        extra: @Composable () -> Unit = {},
        choice: (@Composable () -> Unit)? = null
    ) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(description))
            extra()
            if (choice != null) choice()
            else {
                Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) { Text(stringResource(button)) }
                if (onBack != null) TextButton(onClick = { onBack() }) { Text(stringResource(R.string.onboarding_back)) }
            }
        }
    }
}
