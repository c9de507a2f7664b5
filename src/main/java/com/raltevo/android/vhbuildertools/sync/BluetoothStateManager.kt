package com.raltevo.android.vhbuildertools.sync

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.workstore.J0
import com.raltevo.android.vhbuildertools.extensions.reportError
import com.raltevo.android.vhbuildertools.extensions.registerReceiverCompat
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import eu.obvavik.lsdk.api.models.BluetoothState
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.utils.loggableClassName

/**
 * Manages Bluetooth state tracking within the LSDK domain.
 *
 * Captures Bluetooth capabilities, missing permissions and the current adapter status,
 * publishing them as [BluetoothState] events.
 */
class BluetoothStateManager(
    private val context: Context,
    private val stateMapper: JsonSerializer,
    private val store: LsdkDataRepository,
    val logger: SdkLogger,
    private val scope: i0
) : BroadcastReceiver(), TripManager {
    override val feature = LsdkFeature.LSDK_STATUS
    override val lifecycle = ManagerLifecycle.LSDK
    override val requiredPermissions: Set<PermissionRequirement> = emptySet()
    override val optionalPermissions: Set<PermissionRequirement> = emptySet()

    init {
        loggableClassName
    }

    /**
     * Resolved once at construction. If the service lookup or cast throws, the error is logged and
     * the adapter stays null, so every later state reports Bluetooth as disabled.
     */
    private val adapter: BluetoothAdapter? = try {
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    } catch (e: Exception) {
        logger.error(e)
        null
    }?.adapter

    // Bluetooth-specific runtime permissions (API 31+)
    private val bluetoothPermissions: Set<PermissionRequirement> = setOf(
        PermissionRequirement("android.permission.BLUETOOTH_SCAN", 4, 31),
        PermissionRequirement("android.permission.BLUETOOTH_CONNECT", 4, 31)
    )

    private val intentFilter = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    /**
     * Publishes a [BluetoothState] event carrying the given state change.
     * @param status The current Bluetooth state
     * @param previous The Bluetooth state before the change
     */
    suspend fun publishState(status: String, previous: String) {
        try {
            val bluetoothState = buildBluetoothState(status, previous)
            store.createEvent(
                tripType = LsdkFeature.LSDK_STATUS,
                eventValue = LsdkFeature.BLUETOOTH_STATE.toString(),
                data = stateMapper.serialize(bluetoothState)
            )
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Generates a BluetoothState based on the current device capability and permissions.
     */
    fun buildBluetoothState(
        state: String?,
        previous: String?
    ): BluetoothState {
        // Identify which required Bluetooth permissions are missing
        val missingPermissions = bluetoothPermissions.filter {
            // Lists only the permissions that are not granted, so the list is empty when
            // everything is granted.
            !it.isPermissionGranted(context)
        }.map { it.permission }

        val pm = context.packageManager
        return BluetoothState(
            // List of missing Bluetooth-specific runtime permissions
            missingPermissions = missingPermissions,
            // Current Bluetooth status
            enabled = adapter?.isEnabled ?: false,
            // Device Bluetooth capabilities
            hasFeatureBluetooth = pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH),
            hasFeatureBle = pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE),
            // The most recent Bluetooth state change (if event-triggered)
            currentState = state,
            previousState = previous
        )
    }

    /**
     * Null current and previous states mark a snapshot rather than a broadcast-triggered event. Both paths
     * use the same event type and name.
     */
    suspend fun publishCurrentState() {
        try {
            val bluetoothState = buildBluetoothState(null, null)
            store.createEvent(
                tripType = LsdkFeature.LSDK_STATUS,
                eventValue = LsdkFeature.BLUETOOTH_STATE.toString(),
                data = stateMapper.serialize(bluetoothState)
            )
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Processes system broadcasts. When Android signals a Bluetooth state change,
     * BluetoothStateManager maps the intent action to a status and launches
     * a publish of the new state in [scope].
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // This catch covers only launching the coroutine. Failures while publishing are caught and
        // logged inside publishState.
        try {
            // The broadcast's current and previous adapter states are published by
            // BluetoothStateLambda.
            scope.J0 { BluetoothStateLambda(intent, this@BluetoothStateManager).invoke() }
        } catch (e: Exception) {
            e.reportError(logger)
        }
    }

    /**
     * Publishing first gives a baseline snapshot before any change events. If registration fails,
     * it is logged and no further change events arrive.
     */
    override suspend fun start() {
        publishCurrentState()
        try {
            registerReceiverCompat(context, this, intentFilter)
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * The final snapshot is taken before unregistering. If the receiver was never registered,
     * unregisterReceiver throws IllegalArgumentException, which is logged.
     */
    override suspend fun stop() {
        publishCurrentState()
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            logger.error(e)
        }
    }
}
