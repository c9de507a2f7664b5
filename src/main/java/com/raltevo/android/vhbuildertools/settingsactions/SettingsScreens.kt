package com.raltevo.android.vhbuildertools.settingsactions

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.ln.x0
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.pairing.Components
import com.raltevo.android.vhbuildertools.scopes.ViewModelScopes
import com.raltevo.android.vhbuildertools.simulation.BluetoothSyncLambda
import com.raltevo.android.vhbuildertools.simulation.settingsChangeCoroutine
import com.raltevo.android.vhbuildertools.theme4.ResultMessageSnackbar
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import eu.obvavik.lsdk.sampleapp.network.model.HybridDevice
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import it.nornevel.tag.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/*
 * The console's SDK settings (route sampleApp/settings) and its sections, under the names the
 * release build's callers give them: screens.ParcelReader.SettingsScreen draws ComposeHelpers
 * .SettingsContent, pairing.Components.SettingsSection and BatteryOnboardingComposables'
 * tripDetectionSection and HybridSettingsScreen; the hybrid section draws Components.ActionSection
 * and BatteryOnboardingComposables.DebugHybridDeviceDialog. Each is a restart group whose restart
 * block is SettingsComposableContent or SettingsActionContent, with the case index they name.
 */

/** Draws [content] in a restart group; a recomposition of it runs [restart]. */
internal fun restartGroup(composer: Composer?, key: Int, restart: (Composer, Int) -> Unit, content: @Composable () -> Unit) {
    val group = composer!!.startRestartGroup(key)
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(group, 0)
    group.endRestartGroup()?.updateScope(restart)
}

/** The settings screen: a change's result message, then the sections. */
fun SettingsScreen(viewModel: LsdkSettingsViewModel, composer: Composer?, changed: Int) =
    restartGroup(composer, -1437912880, SettingsComposableContent(viewModel, changed, 4)) {
        val context = LocalContext.current
        val snackbar = remember { SnackbarHostState() }
        val result = viewModel.error.value
        LaunchedEffect(result) {
            @Suppress("UNCHECKED_CAST")
            if (result != null) ResultMessageSnackbar(result as LsdkResult<SimulationStatus>, context, snackbar)
        }
        Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
            Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
                if (viewModel.loading.value) Text("loading")
                ComposeUtils.SettingsContent(viewModel, currentComposer, 0)
                Components.SettingsSection(viewModel, currentComposer, 0)
                BatteryOnboardingComposables.tripDetectionSection(viewModel, currentComposer, 0)
                BatteryOnboardingComposables.HybridSettingsScreen(viewModel, currentComposer, 0)
            }
        }
    }

/** This device's SDK id and user, the smartphone crash parameters, and a reload. */
fun ComposeUtils.SettingsContent(viewModel: LsdkSettingsViewModel, composer: Composer?, changed: Int) =
    restartGroup(composer, 1781302337, SettingsComposableContent(viewModel, changed, 0)) {
        val settings = viewModel.settings.value
        Text("deviceId: ${settings.deviceId}")
        Text("username: ${settings.username}")
        Text(stringResource(R.string.settings_threshold_crash_detection_parameters))
        Text(settings.smartphoneCrashDetectionParams ?: "-")
        Text("thresholdCrashDetectionMinIntensityMs2: ${settings.thresholdCrashDetectionMinIntensityMs2}")
        TextButton(onClick = LoadDataReference(viewModel)) { Text("reload") }
    }

/** The sync log level (the chosen one in brackets) and the inertial manager. */
fun Components.Companion.SettingsSection(viewModel: LsdkSettingsViewModel, composer: Composer?, changed: Int) =
    restartGroup(composer, -870011593, SettingsComposableContent(viewModel, changed, 2)) {
        val settings = viewModel.settings.value
        Text("syncLogLevel")
        Row {
            LsdkLogMessageType.values().forEach { level ->
                TextButton(onClick = { SettingsViewModelCallback(viewModel, 0)(level) }) {
                    Text(if (level == settings.logLevel) "[${level.name}]" else level.name)
                }
            }
        }
        Row { Text("inertialManager", Modifier.weight(1f)); Switch(settings.inertialManager, SettingsViewModelCallback(viewModel, 2)) }
    }

/** The trip detection mode and the debug transitions. */
fun tripDetectionSection(viewModel: LsdkSettingsViewModel, composer: Composer?, changed: Int) =
    restartGroup(composer, 402557316, SettingsComposableContent(viewModel, changed, 3)) {
        val settings = viewModel.settings.value
        Text("tripDetectionMode: ${settings.tripMode}")
        Row { Text("debugTransition", Modifier.weight(1f)); Switch(settings.debugTransition, SettingsViewModelCallback(viewModel, 1)) }
    }

/**
 * The hybrid detection: its flag and device, the transition actions, and the device choice (which
 * first reports the phone's devices to the SDK and syncs).
 */
fun HybridSettingsScreen(viewModel: LsdkSettingsViewModel, composer: Composer?, changed: Int) =
    restartGroup(composer, -1098545151, SettingsComposableContent(viewModel, changed, 1)) {
        val context = LocalContext.current
        val adapter = remember { context.getSystemService(BluetoothManager::class.java)?.adapter }
        val choosing = remember { mutableStateOf(false) }
        val settings = viewModel.settings.value
        Text("debugHybridMode: ${settings.debugHybridMode}")
        Text("hybridDevice: ${settings.hybridDevice?.displayValue ?: "-"}")
        Components.ActionSection({ action ->
            when (action) {
                SimulationStatus.START_HYBRID_TRANSITION -> TransitionTrackingAction(viewModel, context, 0)()
                SimulationStatus.STOP_HYBRID_TRANSITION -> TransitionTrackingAction(viewModel, context, 1)()
                else -> {
                    choosing.value = true
                    if (adapter != null) ViewModelScopes.scopeOf(viewModel).launch { BluetoothSyncLambda(viewModel, adapter)() }
                }
            }
        }, currentComposer, 0)
        if (choosing.value) {
            BatteryOnboardingComposables.DebugHybridDeviceDialog({ device ->
                choosing.value = false
                if (device is HybridDevice) viewModel.saveHybridDevice(device, adapter)
            }, currentComposer, 0)
        }
    }

/**
 * Stores the chosen device where the SDK's start-up and loadSettings read it, then restarts the SDK
 * with it (which logs the change); the result is the HYBRID_DEVICE message.
 */
private fun LsdkSettingsViewModel.saveHybridDevice(device: HybridDevice, adapter: BluetoothAdapter?) {
    error.value = null
    loading.value = true
    preferences.edit().putString("sample_hybrid_device", serializer.serialize(device)).apply()
    val changeType = Ref.ObjectRef<SimulationStatus>()
    changeType.element = SimulationStatus.HYBRID_DEVICE
    ViewModelScopes.scopeOf(this).launch(x0.b) {
        settingsChangeCoroutine(device, this@saveHybridDevice, null, null, null, null, null, null, adapter, changeType)
    }
}

/** The hybrid transition actions and the device choice; [onAction] gets the one tapped. */
fun Components.Companion.ActionSection(onAction: Function1<Any?, Unit>, composer: Composer?, changed: Int) =
    restartGroup(composer, 1563981310, SettingsActionContent(changed, 1, onAction)) {
        TextButton(onClick = { onAction(SimulationStatus.START_HYBRID_TRANSITION) }) { Text("startHybridTransition") }
        TextButton(onClick = { onAction(SimulationStatus.STOP_HYBRID_TRANSITION) }) { Text("stopHybridTransition") }
        TextButton(onClick = { onAction(SimulationStatus.HYBRID_DEVICE) }) { Text("hybridDevice") }
    }

/**
 * The phone's bonded Bluetooth devices to pick the hybrid device from; [onResult] gets the picked
 * HybridDevice, or null when dismissed.
 */
fun DebugHybridDeviceDialog(onResult: Function1<Any?, Unit>, composer: Composer?, changed: Int) =
    restartGroup(composer, -201785263, SettingsActionContent(changed, 0, onResult)) {
        val context = LocalContext.current
        val devices = remember {
            try {
                context.getSystemService(BluetoothManager::class.java)?.adapter?.bondedDevices.orEmpty()
                    .map { HybridDevice(it.address, it.name ?: "") }
            } catch (e: SecurityException) {
                emptyList()
            }
        }
        val picked = remember { mutableStateOf(devices.firstOrNull()?.displayValue ?: "") }
        AlertDialog(
            onDismissRequest = { onResult(null) },
            confirmButton = {
                TextButton(onClick = { onResult(picked.value.takeIf { it.isNotEmpty() }?.let { HybridDevice.fromDisplayValue(it) }) }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { onResult(null) }) { Text("cancel") } },
            title = { Text("hybridDevice") },
            text = {
                Column {
                    OutlinedTextField(picked.value, NoOpStringHandler, readOnly = true)
                    devices.forEach { device -> TextButton(onClick = { picked.value = device.displayValue }) { Text(device.displayValue) } }
                }
            },
        )
    }
