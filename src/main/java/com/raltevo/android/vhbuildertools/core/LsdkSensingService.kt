/*
 * Implements the sensing API as a facade that passes each call on to the injected managers, stores
 * and uploaders. Construction restores the saved user session and configuration. start and
 * terminate bring the trip detector, monitors, upload scope and schedulers up or down according to
 * the enabled features. Most public calls first check login, configuration or started state, then
 * delegate, and turn exceptions into LsdkResult.Error values that are also reported through
 * errorReporter. Tag, crash and behaviour calls record a tag log event first, then either await
 * the trip processing or launch it on coroutineScope with the injected dispatcher. The expected
 * call order is init (which stores the configuration), then login, then start; several calls
 * return an LSDK_NOT_STARTED error before start has run.
 */
package com.raltevo.android.vhbuildertools.core

import android.content.Context
import android.os.SystemClock
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.firehose.FirehoseUploader
import com.raltevo.android.vhbuildertools.ph.AppLifecycleManager
import com.raltevo.android.vhbuildertools.listener.SensingListener
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.lsdkprovider.AppComponent
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.sync.AnalyticsLogger
import com.raltevo.android.vhbuildertools.sync.BatteryStateReceiver
import com.raltevo.android.vhbuildertools.sync.BehaviourManager
import com.raltevo.android.vhbuildertools.sync.logBehaviour
import com.raltevo.android.vhbuildertools.sync.BluetoothStateManager
import com.raltevo.android.vhbuildertools.sync.CrashEnrichmentManager
import com.raltevo.android.vhbuildertools.sync.CrashEventManager
import com.raltevo.android.vhbuildertools.sync.CrashSyncManager
import com.raltevo.android.vhbuildertools.sync.ForceSyncController
import com.raltevo.android.vhbuildertools.sync.HybridDetectorManager
import com.raltevo.android.vhbuildertools.sync.LocationProvidersReceiver
import com.raltevo.android.vhbuildertools.sync.NotificationStateReporter
import com.raltevo.android.vhbuildertools.sync.PermissionChecker
import com.raltevo.android.vhbuildertools.sync.PingRescheduleManager
import com.raltevo.android.vhbuildertools.sync.RemoteParametersManager
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager
import com.raltevo.android.vhbuildertools.scope.CloseableCoroutineScope
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.session.SessionManager
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage
import com.raltevo.android.vhbuildertools.transitions.ActivityTransitionRecord
import com.raltevo.android.vhbuildertools.utils.toPermissionArray
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.api.models.BatteryWhitelistUrlResponse
import eu.obvavik.lsdk.api.models.EnrichmentResult
import eu.obvavik.lsdk.api.models.ForceSyncType
import eu.obvavik.lsdk.api.models.ForceSyncApiResult
import eu.obvavik.lsdk.api.models.ForceSyncLoadingStatus
import eu.obvavik.lsdk.api.models.HybridDetector
import eu.obvavik.lsdk.api.models.InnerTagInfo
import eu.obvavik.lsdk.api.models.LsdkAccessTokenStatus
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkNonFatalCode
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import eu.obvavik.lsdk.api.models.LsdkRefreshTokenStatus
import eu.obvavik.lsdk.api.models.LsdkSessionStatus
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.api.models.PermissionStatus
import eu.obvavik.lsdk.api.models.PingRescheduleSource
import eu.obvavik.lsdk.api.models.ProcessHybridTransitionSource
import eu.obvavik.lsdk.api.models.ProcessedTrip
import eu.obvavik.lsdk.api.models.STBehaviourEvent
import eu.obvavik.lsdk.api.models.STCrashEvent
import eu.obvavik.lsdk.api.models.STCrashProfileEvent
import eu.obvavik.lsdk.api.models.STCrashProfileStats
import eu.obvavik.lsdk.api.models.STEnrichedBehaviourEvent
import eu.obvavik.lsdk.api.models.STTag
import eu.obvavik.lsdk.api.models.STTagEventLocation
import eu.obvavik.lsdk.api.models.STTagStatus
import eu.obvavik.lsdk.api.models.STTamperingEvent
import eu.obvavik.lsdk.api.models.STValidatedCrash
import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.TripStatus
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.api.models.User
import eu.obvavik.lsdk.api.models.Waypoint
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.api.models.dto.login.UserSession
import eu.obvavik.lsdk.api.models.dto.logout.LogoutRequest
import eu.obvavik.lsdk.api.models.dto.sync.LsdkDevice
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import eu.obvavik.lsdk.api.models.dto.tag.Vehicle
import eu.obvavik.lsdk.utils.ConverterUtils
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import eu.obvavik.lsdk.utils.ExceptionUtils
import eu.obvavik.lsdk.utils.SessionHandler
import eu.obvavik.lsdk.utils.nowInMillis
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * sessionHandler is a plain constructor parameter rather than a property, so it is reachable only
 * from the init block, where it receives the logout callback. All other collaborators are kept as
 * properties for the lifetime of the service.
 */
class LsdkSensingService(
    val errorReporter: SdkLogger,
    private val context: Context,
    internal val eventLogger: LsdkDataRepository,
    internal val coroutineScope: CoroutineScope,
    val serializer: JsonSerializer,
    private val tripDetector: TripManager,
    private val tagService: FirehoseUploader,
    private val syncManager: CrashSyncManager,
    private val batteryMonitor: BatteryStateReceiver,
    private val bluetoothMonitor: BluetoothStateManager,
    private val sensorMonitor: AnalyticsLogger,
    private val locationMonitor: LocationProvidersReceiver,
    internal val permissionManager: PermissionChecker,
    internal val sessionStore: UserSessionStorage,
    internal val configStore: LsdkLocalStorage,
    private val apiClient: SessionManager,
    private val behaviourLogger: BehaviourManager,
    private val tripProcessor: CrashEnrichmentManager,
    private val smartphoneCrashDetector: SensorSyncManager,
    private val hybridDetectorHolder: HybridDetectorManager,
    private val activityMonitor: NotificationStateReporter,
    private val motionStore: AppLifecycleManager,
    sessionHandler: SessionHandler,
    private val pingScheduler: PingRescheduleManager,
    private val motionMonitor: CrashEventManager,
    private val syncScheduler: ForceSyncController,
    private val parametersProvider: RemoteParametersManager,
    private val dispatcher: CoroutineDispatcher
) : ISensingV3 {

    /**
     * The companion object holds process-wide state, so every instance of the service reads and
     * writes the same configuration, listener, last location event and holder.
     */
    companion object {
        /**
         * null until the init block or storeConfiguration assigns it. isInitialized tests only
         * this field, so the permission getters return errors while it is null.
         */
        var configuration: LsdkConfiguration? = null
        var listener: SensingListener? = null
        var lastLocationEvent: LsdkEvent? = null
        var sdkHolder: AppComponent? = null
    }

    /**
     * Runs once at construction and reads five preference keys. A missing exp reads as 0L, but exp
     * alone never decides whether a session exists.
     */
    init {
        // Restores the stored user session
        val logger = AppLogger.logger
        logger.debug("loadUserSession called")
        val preferences = sessionStore.preferences
        val idToken = preferences.getString("id_token", null)
        val refreshToken = preferences.getString("refresh_token", null)
        val username = preferences.getString("username", null)
        val tenantId = preferences.getString("tenant_id", null)
        val exp = preferences.getLong("exp", 0L)
        // Token values are kept out of the log
        logger.debug(
            "LSDK loadSession: idToken=" + (if (idToken != null) "<redacted>" else null) +
                ", refreshToken=" + (if (refreshToken != null) "<redacted>" else null) +
                ", username=" + username + ", tenantId=" + tenantId + ", exp=" + exp
        )
        // A session is built only when all four string values are present. For example, a stored
        // id token, refresh token and tenant id with no username gives a null session, and
        // isLogged then returns false.
        val session = if (idToken != null && refreshToken != null && username != null && tenantId != null) {
            UserSession(idToken, refreshToken, username, tenantId, exp)
        } else {
            null
        }
        // Assigns even when the result is null, so any session already held in the store is
        // replaced by what the preferences contain.
        sessionStore.userSession = session
        logger.debug("loadUserSession completed, session=" + (if (session != null) "<redacted>" else null))
        // Copies the stored configuration into the shared companion field, so isInitialized
        // reflects whatever configStore returns from this point on.
        configuration = configStore.getConfiguration()
        // The session handler can stop and log out through this service, and the smartphone crash
        // detection reports its crashes to the crash event manager, so both callbacks must be
        // registered before either component fires.
        sessionHandler.setLsdkStopAndLogout(this::logout)
        smartphoneCrashDetector.onCrashDetected = TripSyncFunctionReference(motionMonitor)
    }

    /**
     * Starts false and is set true at most once, by getSpeedEventFlow. It is never reset here, so
     * after the first speed subscription both start and terminate treat the location monitor as
     * required, whether or not LOCATION_PROVIDERS is enabled.
     */
    private val locationMonitorStartedForSpeed = AtomicBoolean(false)

    /**
     * Most catch blocks pass through this method, so the caller receives the Error built by
     * reportApiError instead of a thrown exception. The second argument is always null here.
     */
    private fun wrapException(e: IllegalStateException): LsdkResult.Error {
        return errorReporter.reportApiError(e, null)
    }

    /**
     * Same as logTagEvent, but it also attaches the event to the given trip uuid. The historical
     * calls use it to file events under the trip the tag reports.
     */
    private suspend fun logTagEventWithTrip(eventType: String, msg: String?, tripId: String?) {
        eventLogger.createEvent(LsdkFeature.TAG_LOG_EVENT, eventType, msg, tripId)
    }

    /**
     * Records a TAG_LOG_EVENT with no trip id. Callers use it for a trace before validating their
     * input, so rejected calls are still recorded.
     */
    private suspend fun logTagEvent(eventType: String, msg: String?) {
        eventLogger.createEvent(LsdkFeature.TAG_LOG_EVENT, eventType, msg)
    }

    override fun getSensingType(): String = "LSDK"

    override fun isPhysicalDeviceSupported(): Boolean = false

    /**
     * When the given configuration equals the stored one, the call only records lsdk_init_skipped
     * and returns success, leaving a running detector untouched. Otherwise it stores the
     * configuration and then stops everything through terminateInternal. It never starts anything;
     * initAndStart or a later start call must do that.
     */
    override suspend fun init(configuration: LsdkConfiguration?): LsdkResult<NoValue> {
        return try {
            // Uses equals against configStore. A null argument while nothing is stored also counts
            // as equal, so that call is skipped without reporting an error.
            if (configuration == configStore.getConfiguration()) {
                eventLogger.createEvent(
                    LsdkFeature.LSDK_STATUS,
                    "lsdk_init_skipped",
                    serializer.serialize(configuration.toString())
                )
                return LsdkResult.Success()
            }
            // A null configuration is reported and leaves storage unchanged inside
            // storeConfiguration, but execution still continues to the terminate step below.
            storeConfiguration(configuration)
            // terminateInternal returns LsdkResult<*>. Mapping any non-error to a fresh Success
            // narrows the result to NoValue, and terminate and restart use the same pattern.
            when (val result = terminateInternal()) {
                is LsdkResult.Error -> result
                else -> LsdkResult.Success()
            }
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    override suspend fun terminate(): LsdkResult<NoValue> {
        return when (val result = terminateInternal()) {
            is LsdkResult.Error -> result
            else -> LsdkResult.Success()
        }
    }

    /**
     * The session returned by apiClient.login is persisted only when the call completes. Any
     * exception becomes an Error, and nothing is stored in that case.
     */
    override suspend fun login(request: LoginRequest): LsdkResult<NoValue> {
        try {
            val session: UserSession = apiClient.login(request)
            sessionStore.storeUserSession(session)
            return LsdkResult.Success()
        } catch (e: Exception) {
            return wrapException(IllegalStateException(e))
        }
    }

    /**
     * When no user is logged in, this returns success without contacting the backend. A started
     * detector is stopped first, and a failed stop aborts the logout with the session kept. The
     * init block registers this method with sessionHandler, so it can also run without a direct
     * API call.
     */
    override suspend fun logout(): LsdkResult<NoValue> {
        return try {
            if (!isLogged()) {
                return LsdkResult.Success()
            }
            if (tripDetector.isStarted()) {
                val result = terminateInternal()
                if (result is LsdkResult.Error) {
                    return result
                }
            }
            // A logged-in state with a null username is reported, and no backend call or local
            // clearing happens, so the session stays stored.
            val username = sessionStore.userSession?.username
            if (username != null) {
                callLogoutBackend(LogoutRequest(username))
            } else {
                errorReporter.error(IllegalStateException("logout called, user is logged but username is null"))
            }
            LsdkResult.Success()
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    /**
     * A failed backend call is only logged, and the local session is cleared either way. The local
     * step writes the same five keys that the init block reads, so the next construction restores
     * a null session.
     */
    private suspend fun callLogoutBackend(request: LogoutRequest) {
        try {
            apiClient.logout(request)
        } catch (e: Exception) {
            errorReporter.error(e, "LSDK logout: call to backend failed, proceeding anyways")
        }
        AppLogger.logger.debug("clearUserSession called")
        // The in-memory session is cleared before the preferences are written, so isLogged returns
        // false immediately. editor.apply() then persists the change asynchronously.
        sessionStore.userSession = null
        val editor = sessionStore.preferences.edit()
        editor.putString("id_token", null)
        editor.putString("refresh_token", null)
        editor.putString("username", null)
        editor.putString("tenant_id", null)
        editor.putLong("exp", 0L)
        editor.apply()
    }

    /**
     * Checks only that an id token exists. An expired token still counts as logged in;
     * getLoginStatus is where expiry is examined.
     */
    override fun isLogged(): Boolean {
        return sessionStore.userSession?.idToken != null
    }

    /**
     * Does nothing except record lsdk_terminate_skipped when the trip detector is not started.
     * Otherwise the trip detector stops first, then the upload scope, the ping scheduler and the
     * processors. Any exception after that point becomes an Error, and the remaining stops are
     * skipped.
     */
    private suspend fun terminateInternal(): LsdkResult<*> {
        return try {
            if (!tripDetector.isStarted()) {
                eventLogger.createEvent(
                    LsdkFeature.LSDK_STATUS,
                    "lsdk_terminate_skipped",
                    serializer.serialize(configuration?.toString())
                )
                return LsdkResult.Success()
            }
            eventLogger.createEvent(LsdkFeature.LSDK_STATUS, "lsdk_terminate")
            tripDetector.stop()
            try {
                // A failure while closing the scope is reported through tagService's own
                // errorReporter and does not stop the teardown. Setting the scope to null lets the
                // next start install a fresh one.
                tagService.scope?.close()
                tagService.scope = null
            } catch (e: Exception) {
                tagService.errorReporter.error(IllegalStateException(e))
            }
            pingScheduler.onStopping()
            tripProcessor.stop()
            activityMonitor.stop()

            // These three feature conditions mirror the ones in start, so each monitor that start
            // launched is stopped here. The location check also covers a monitor started for the
            // speed flow.
            if (LsdkFeature.LOCATION_PROVIDERS in TripDetectionSettings.enabledFeatures() || locationMonitorStartedForSpeed.get()) {
                locationMonitor.stop()
            }
            if (LsdkFeature.BATTERY_STATE in TripDetectionSettings.enabledFeatures()) {
                batteryMonitor.stop()
            }
            if (LsdkFeature.BLUETOOTH_STATE in TripDetectionSettings.enabledFeatures()) {
                bluetoothMonitor.stop()
            }

            hybridDetectorHolder.stop()
            motionStore.stop()
            LsdkResult.Success()
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    /**
     * Stops and then starts with the configuration and session already in place. An error from
     * either step is returned as it is, and a failed terminate prevents the start.
     */
    suspend fun restart(): LsdkResult<NoValue> {
        val terminateResult = terminateInternal()
        if (terminateResult is LsdkResult.Error) {
            return terminateResult
        }
        return when (val result = start()) {
            is LsdkResult.Error -> result
            else -> LsdkResult.Success()
        }
    }

    /**
     * Stamps the request with the current time as an EXTERNAL sync, with no progress callback.
     */
    override suspend fun forceSync(): ForceSyncApiResult {
        val now = nowInMillis()
        return syncScheduler.forceSync(now, ForceSyncType.EXTERNAL, null, null)
    }

    /**
     * Identical to forceSync except that block receives the loading-status updates from
     * syncScheduler while the sync runs.
     */
    override suspend fun forceSyncAndAwait(block: (ForceSyncLoadingStatus) -> Unit): ForceSyncApiResult {
        val now = nowInMillis()
        return syncScheduler.forceSync(now, ForceSyncType.EXTERNAL, null, block)
    }

    /**
     * A null configuration is reported and changes nothing. One equal to the stored configuration
     * records lsdk_configuration_skipped, reports a non-fatal error and returns without touching
     * the companion field. A new configuration is logged only if it itself enables LSDK_STATUS, is
     * saved as JSON under lsdk_config, and then becomes the shared configuration.
     */
    internal suspend fun storeConfiguration(configuration: LsdkConfiguration?) {
        if (configuration == null) {
            val e =
                IllegalStateException("LSDK provided null configuration, skipped")
            errorReporter.error(IllegalStateException(e))
            return
        }

        if (configuration != configStore.getConfiguration()) {
            // The check reads the incoming configuration's features, not TripDetectionSettings, so
            // the announcement follows the newly supplied settings.
            if (configuration.enableFeatures.contains(LsdkFeature.LSDK_STATUS)) {
                eventLogger.createEvent(
                    LsdkFeature.LSDK_STATUS,
                    "new_configuration",
                    configuration.toString()
                )
            }
        } else {
            eventLogger.createEvent(
                LsdkFeature.LSDK_STATUS,
                "lsdk_configuration_skipped",
                serializer.serialize(configuration.toString())
            )
            errorReporter.error(IllegalStateException("Useless config call"))
            return
        }

        if (configuration != configStore.getConfiguration()) {
            val json = configStore.serializer.serialize(configuration)
            val editor = configStore.preferences.edit()
            editor.putString("lsdk_config", json)
            editor.apply()
        }
        // Assigned after the preferences edit, so isInitialized returns true from here on for
        // every instance.
        LsdkSensingService.configuration = configuration
    }

    /**
     * Requires a logged-in user and a started detector, each with its own error reason. The
     * reschedule is launched on pingScheduler's scope, so a success result only means the work was
     * queued, not that it finished.
     */
    override fun reschedulePingIfNecessary(): LsdkResult<NoValue> {
        if (!isLogged()) {
            return logError(
                "reschedulePingIfNecessary failed: Lsdk is not logged-in",
                reason = LsdkResult.ErrorReason.NOT_LOGGED_IN,
            )
        }
        if (!tripDetector.isStarted()) {
            return logError(
                "reschedulePingIfNecessary failed: Lsdk is not started",
                reason = LsdkResult.ErrorReason.LSDK_NOT_STARTED,
            )
        }
        val source = PingRescheduleSource.RESUME
        pingScheduler.scope.launch { pingScheduler.reschedulePingNow(source) }
        return LsdkResult.Success()
    }

    /**
     * Passes a non-null crashId and no tag info, so saveSensorEvent marks the event as
     * TAG-triggered and files it under the current trip.
     */
    override suspend fun saveMotionSensors(crashId: String): LsdkResult<NoValue> {
        return saveSensorEvent(crashId = crashId, tagInfo = null)
    }

    override fun isStarted(): Boolean = tripDetector.isStarted()

    /**
     * Keeps only the required permissions that are not granted in permissionManager's context.
     * toSet removes duplicates. Unlike getRequiredPermissions, this list is not passed through
     * filterSdkSupported.
     */
    override fun getMissingPermissions(): LsdkResult<Array<String>> {
        if (!isInitialized()) {
            return logError("Lsdk needs to be initialized to determine permissions")
        }
        val all = permissionManager.requiredPermissions
        val missing = all.filter { !it.isPermissionGranted(permissionManager.context) }
        val result = missing.toSet().toPermissionArray()
        return LsdkResult.Success(result)
    }

    /**
     * Returns every required permission that filterSdkSupported keeps, whether it is granted or
     * not. It fails until a configuration is present.
     */
    override fun getRequiredPermissions(): LsdkResult<Array<String>> {
        if (!isInitialized()) {
            return logError("Lsdk needs to be initialized to determine permissions")
        }
        val result = PermissionChecker.filterSdkSupported(permissionManager.requiredPermissions)
            .toPermissionArray()
        return LsdkResult.Success(result)
    }

    /**
     * Collects optional permissions only from the managers whose feature is currently enabled.
     * Duplicates across managers collapse in the set before SDK filtering.
     */
    override fun getOptionalPermissions(): LsdkResult<Array<String>> {
        if (!isInitialized()) {
            return logError("Lsdk needs to be initialized to determine optional permissions")
        }
        val apiResult = permissionManager.managers
            .filter { TripDetectionSettings.enabledFeatures().contains(it.feature) }
            .flatMap { it.optionalPermissions }
        val result = PermissionChecker.filterSdkSupported(apiResult.toSet()).toPermissionArray()
        return LsdkResult.Success(result)
    }

    /**
     * Needs no initialization because the caller supplies the features. Managers are matched by
     * their feature field, and their required permissions are merged without duplicates.
     */
    override fun getRequiredPermissionsForFeatures(features: Collection<LsdkFeature>): Array<String> {
        val permissions = permissionManager.managers
            .filter { features.contains(it.feature) }
            .flatMap { it.requiredPermissions }
        return PermissionChecker.filterSdkSupported(permissions.toSet()).toPermissionArray()
    }

    /**
     * Same matching as getRequiredPermissionsForFeatures, but it collects each matched manager's
     * optional permissions.
     */
    override fun getOptionalPermissionsForFeatures(features: Collection<LsdkFeature>): Array<String> {
        val permissions = permissionManager.managers
            .filter { features.contains(it.feature) }
            .flatMap { it.optionalPermissions }
        return PermissionChecker.filterSdkSupported(permissions.toSet()).toPermissionArray()
    }

    override fun isInitialized(): Boolean = configuration != null

    /**
     * init also returns success when it skipped an unchanged configuration, so start still runs.
     * Calling this twice with the same configuration therefore starts the detector if it is
     * stopped, and otherwise only repeats the start-time sync.
     */
    suspend fun initAndStart(configuration: LsdkConfiguration?): LsdkResult<NoValue> {
        val initResult = init(configuration)
        if (initResult is LsdkResult.Error) {
            return initResult
        }
        return when (val result = start()) {
            is LsdkResult.Error -> result
            else -> LsdkResult.Success()
        }
    }

    /**
     * Without a session, both statuses are NOT_LOGGED. With a session, the access status comes
     * from session.isValid(), while the refresh status is reported as valid whenever a session
     * exists.
     */
    override suspend fun getLoginStatus(): LsdkResult<LsdkSessionStatus> {
        return try {
            val session = sessionStore.userSession
                ?: return LsdkResult.Success(
                    LsdkSessionStatus(LsdkAccessTokenStatus.NOT_LOGGED, LsdkRefreshTokenStatus.NOT_LOGGED)
                )
            val accessTokenStatus = if (session.isValid()) {
                LsdkAccessTokenStatus.ACCESS_TOKEN_VALID
            } else {
                LsdkAccessTokenStatus.ACCESS_TOKEN_EXPIRED
            }
            LsdkResult.Success(LsdkSessionStatus(accessTokenStatus, LsdkRefreshTokenStatus.REFRESH_TOKEN_VALID))
        } catch (e: Exception) {
            errorReporter.reportApiError(IllegalStateException(e), null)
        }
    }

    /**
     * Returns Success(null) rather than an error when nobody is logged in. Otherwise it wraps only
     * the stored username.
     */
    override fun getUser(): LsdkResult<User?> {
        return try {
            if (!isLogged()) {
                return LsdkResult.Success(null)
            }
            val session = sessionStore.userSession
            val user = if (session != null) User(session.username) else null
            LsdkResult.Success(user)
        } catch (e: Exception) {
            errorReporter.reportApiError(IllegalStateException(e), null)
        }
    }

    /**
     * Builds the device description from the stored app version, a fixed SDK version string, the
     * persisted device id and no tag info. It then forwards the selected fields to
     * apiClient.configure. Network or parsing failures become an Error.
     */
    override suspend fun getBatteryWhitelistUrl(): LsdkResult<BatteryWhitelistUrlResponse?> {
        return try {
            val appVersion = configStore.getAppVersion()
            val device: LsdkDevice = DeviceInfoUtils.getLsdkDevice(
                context,
                appVersion,
                "1.17.1",
                configStore.getOrCreateDeviceId(),
                null
            )
            val response: BatteryWhitelistUrlResponse = apiClient.configure(
                device.osType,
                device.vendor,
                device.osVersion,
                appVersion,
                "1.17.1",
                device.model
            )
            LsdkResult.Success(response)
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    override suspend fun getCurrentTripDetail(): LsdkResult<LsdkTrip> {
        return try {
            // checkNotNull throws IllegalStateException with "no ongoing trip" when the repository
            // has none. The catch turns that into an Error, so a missing trip never reaches the
            // caller as an exception.
            LsdkResult.Success(checkNotNull(eventLogger.getOngoingTrip()) { "no ongoing trip" })
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    override fun getLatestTripDetailFlow(): Flow<LsdkTrip?> {
        // distinctUntilChanged drops consecutive equal emissions, so collectors see a trip only
        // when the latest row actually changes.
        return eventLogger.database.tripDao().getLatestTripFlow().distinctUntilChanged()
    }

    override fun getLocationsFlow(): Flow<LsdkEvent> {
        // Follows the latest location event of the ONGOING trip. While no trip is ongoing the
        // query yields null, which filterNotNull drops, so the flow simply stays silent.
        return eventLogger.database.eventDao()
            .getLatestLocationFlow(TripStatus.ONGOING)
            .filterNotNull()
            .distinctUntilChanged()
    }

    /**
     * The first call launches locationMonitor.start(), whatever the LOCATION_PROVIDERS feature
     * says; from then on terminate stops it and start starts it again.
     * sample(5000) emits at most the latest location per 5 s window, so with one location per
     * second about one in five passes. Locations that fail to convert are dropped.
     */
    @OptIn(FlowPreview::class)
    override fun getSpeedEventFlow(): Flow<STTagEventLocation> {
        // compareAndSet lets exactly one caller launch the start, even when several subscribe
        // concurrently. The start is launched, so the flow is returned before the monitor is
        // running.
        if (locationMonitorStartedForSpeed.compareAndSet(false, true)) {
            coroutineScope.launch { locationMonitor.start() }
        }
        return getLocationsFlow()
            .sample(5000L)
            .map { event -> ConverterUtils.convertEventToSTTagEventLocation(event, serializer, errorReporter) }
            .filterNotNull()
    }

    /**
     * The stored JSON is read under lsdk_smartphone_crash_params. The nine default arguments apply
     * when deserialization yields null or throws, and a throw is also logged through the store's
     * logger.
     */
    override suspend fun getSmartphoneCrashDetectionParams(): SmartphoneCrashParameters {
        val defaultParameters = SmartphoneCrashParameters(2.0f, 3.0f, 2.0f, 0.05f, 20.0f, 6.0f, 10, false, false)
        val storage = smartphoneCrashDetector.crashParamsStore
        var storedParameters: SmartphoneCrashParameters? = null
        try {
            val json = storage.preferences.getString("lsdk_smartphone_crash_params", null)
            storedParameters = storage.serializer.deserialize(SmartphoneCrashParameters::class.java, json)
        } catch (e: Exception) {
            storage.logger.error(
                IllegalStateException("getSmartphoneCrashParameters from sharedPrefs failed", e)
            )
        }
        return storedParameters ?: defaultParameters
    }

    /**
     * Writes through crashParamsStore; getSmartphoneCrashDetectionParams reads the saved values
     * back through the same store's preferences.
     */
    override suspend fun setSmartphoneCrashDetectionParams(parameters: SmartphoneCrashParameters) {
        smartphoneCrashDetector.crashParamsStore.storeCrashParameters(parameters)
    }

    // ===== Tag Management =====

    override suspend fun associateTagToVehicle(tagVehicle: TagVehicle): LsdkResult<NoValue> {
        // The request is logged before validation, so an invalid tag still leaves a trace. A blank
        // serial number returns an Error before anything is associated. The local association is
        // outside the try, so its failure propagates, while a failed vehicle sync is only reported
        // and the call still succeeds.
        val eventString = serializer.serialize(tagVehicle)
        logTagEvent("associateTagToVehicle", eventString)
        if (tagVehicle.tagInfo.serialNumber.isBlank()) {
            return LsdkResult.Error("associateTagToVehicle failed: invalid serialNumber (empty or blank)")
        }
        eventLogger.associateTagToVehicle(tagVehicle)
        try {
            val vehicle = Vehicle(
                tagVehicle.tagInfo.serialNumber,
                tagVehicle.vehicleSetup.setupId,
                tagVehicle.vehicleSetup.yearMonth,
                tagVehicle.vehicleSetup.fuelType
            )
            tagService.syncVehicle(vehicle)
        } catch (e: Exception) {
            errorReporter.error(e)
        }
        return LsdkResult.Success()
    }

    override suspend fun logTagStatus(tag: STTag): LsdkResult<NoValue> {
        // The event type is chosen by tag.connected, so the two states are recorded as separate
        // event types with the serialized tag as the message.
        val tagStatusEventType = if (tag.connected) "connected" else "disconnected"
        logTagEvent(tagStatusEventType, serializer.serialize(tag))
        return LsdkResult.Success()
    }

    override suspend fun logTamperingDetected(event: STTamperingEvent): LsdkResult<NoValue> {
        logTagEvent("logTamperingDetected", serializer.serialize(event))
        return LsdkResult.Success()
    }

    /**
     * Logs the new tag info and delegates to the trip detector. An Error result is also reported
     * through logError, but it is returned unchanged to the caller.
     */
    override suspend fun updateTripTagInfo(tagInfo: TagInfo): LsdkResult<NoValue> {
        return try {
            val tagInfoStr = serializer.serialize(tagInfo)
            logTagEvent("updateTripTagInfo", tagInfoStr)
            val result = tripDetector.updateTripTagInfo(tagInfo)
            if (result is LsdkResult.Error) {
                logError(result.message, result.exception)
            }
            result
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    // ===== Trip Management =====

    override suspend fun triggerStartTrip(trigger: TripTrigger): LsdkResult<NoValue> {
        // TAG triggers are logged before any check, so rejected attempts are recorded too. The
        // checks then run in order: login first, then started state, each with its own reason.
        if (trigger.type == TripTrigger.TripTriggerType.TAG) logTagEvent(
            "triggerStartTrip",
            serializer.serialize(trigger)
        )
        if (!isLogged()) {
            return logError(
                "triggerStartTrip failed: Lsdk is not logged-in",
                reason = LsdkResult.ErrorReason.NOT_LOGGED_IN,
            )
        }
        if (!tripDetector.isStarted()) {
            return logError(
                "triggerStartTrip failed: Lsdk is not started",
                reason = LsdkResult.ErrorReason.LSDK_NOT_STARTED,
            )
        }
        return try {
            val result = tripDetector.triggerStartTrip(trigger)
            // A TAG trigger is logged a second time, as triggerStartTripSuccess, only when the
            // trip detector accepts it. The two entries separate attempts from successful starts.
            if (result is LsdkResult.Success<*>) {
                if (trigger.type == TripTrigger.TripTriggerType.TAG) logTagEvent(
                    "triggerStartTripSuccess",
                    serializer.serialize(trigger)
                )
            }
            if (result is LsdkResult.Error) {
                logError(result.message, result.exception, result.reason)
            }
            result
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    /**
     * Unlike triggerStartTrip, this needs no logged-in user, only a started detector. Its error
     * carries no reason.
     */
    override suspend fun triggerStopTrip(trigger: TripTrigger): LsdkResult<NoValue> {
        if (trigger.type == TripTrigger.TripTriggerType.TAG) logTagEvent(
            "triggerStopTrip",
            serializer.serialize(trigger)
        )
        if (!tripDetector.isStarted()) {
            return logError(
                "triggerStopTrip failed: Lsdk is not started",
                reason = null,
            )
        }
        return try {
            val result = tripDetector.triggerStopTrip(trigger)
            if (result is LsdkResult.Error) {
                logError(result.message, IllegalStateException(result.exception))
            }
            result
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    /**
     * The preconditions run in order: logged in, initialized, and a detector present in HYBRID
     * mode. Each one fails without side effects. When already started, only lsdk_start_skipped is
     * recorded. Otherwise diagnostics are logged and then the services start in sequence, ending
     * with the trip detector, the upload scope, the hybrid detector and the motion store. Both
     * branches launch a force sync.
     */
    override suspend fun start(): LsdkResult<NoValue> {
        return try {
            if (!isLogged()) {
                return logError("Start requires a logged-in user, see login")
            }
            if (!isInitialized()) {
                return logError("Lsdk is not initialized. Did you call init before start?")
            }
            if (TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.HYBRID
                && hybridDetectorHolder.detector == null
            ) {
                return logError("HYBRID tripDetectionMode requires a detector, which was not found. Did you call setHybridDetector before start?")
            }

            // Runs before the started check, so configStore.onStarting is called on every start
            // that passes the preconditions, including repeated ones.
            configStore.onStarting()
            if (tripDetector.isStarted()) {
                eventLogger.createEvent(
                    LsdkFeature.LSDK_STATUS,
                    "lsdk_start_skipped",
                    serializer.serialize(configuration?.toString())
                )
            } else {
                eventLogger.createEvent(LsdkFeature.LSDK_STATUS, "lsdk_start")
                if (LsdkFeature.LOCAL_TRIPS in TripDetectionSettings.enabledFeatures()) {
                    // Records the counts of unsynced trips and unsynced sensor events as event
                    // types under their own features, and only when those features are enabled.
                    val unsyncedTrips = eventLogger.database.tripDao().countUnsyncedTrips()
                    eventLogger.createEvent(LsdkFeature.LOCAL_TRIPS, unsyncedTrips.toString())
                }
                if (LsdkFeature.LOCAL_CRASHES in TripDetectionSettings.enabledFeatures()) {
                    val unsyncedSensorEvents = eventLogger.database.sensorEventDao().countUnsyncedSensorEvents()
                    eventLogger.createEvent(LsdkFeature.LOCAL_CRASHES, unsyncedSensorEvents.toString())
                }
                if (LsdkFeature.LSDK_STATUS in TripDetectionSettings.enabledFeatures()) {
                    // Logs which required permissions are granted at start time, then hands the
                    // full permission status to the repository.
                    val granted = permissionManager.requiredPermissions
                        .filter { it.isPermissionGranted(permissionManager.context) }
                    eventLogger.createEvent(
                        LsdkFeature.LSDK_STATUS,
                        "permissions_on_start",
                        serializer.serialize(granted.toSet().toPermissionArray())
                    )
                    val permissionStatus: PermissionStatus = permissionManager.getPermissionStatus()
                    eventLogger.updateOnStatusCheckPermissionResult(permissionStatus)
                }
                pingScheduler.onStarting()
                if (LsdkFeature.BATTERY_STATE in TripDetectionSettings.enabledFeatures()) {
                    batteryMonitor.start()
                }
                if (LsdkFeature.BLUETOOTH_STATE in TripDetectionSettings.enabledFeatures()) {
                    bluetoothMonitor.start()
                }
                // Also starts the location monitor when the speed flow has claimed it, so a
                // restart keeps speed events flowing even if LOCATION_PROVIDERS is off.
                if (LsdkFeature.LOCATION_PROVIDERS in TripDetectionSettings.enabledFeatures() || locationMonitorStartedForSpeed.get()) {
                    locationMonitor.start()
                }
                activityMonitor.start()
                tripProcessor.start()
                // The trip detector is given three member functions of this class: onTripStart,
                // onTripEnd and checkTagTripId for tag trip validation.
                tripDetector.start(::onTripStart, ::onTripEnd, ::checkTagTripId)
                // With SupervisorJob, a failing upload does not cancel other children of the
                // scope. Storing the scope in tagService lets terminateInternal close it later.
                val uploadScope = CloseableCoroutineScope(SupervisorJob(null) + Dispatchers.IO)
                tagService.scope = uploadScope
                // Uploading the last trip is launched and not awaited, so start returns while it
                // may still be running.
                uploadScope.launch { tagService.uploadLastTrip() }
                hybridDetectorHolder.start()
                motionStore.start()
            }
            val type = ForceSyncType.LSDK_START
            // Runs on every start that passes the preconditions, including one that found the
            // detector already started. The sync is launched on the injected dispatcher and is not
            // awaited.
            coroutineScope.launch(dispatcher) {
                syncScheduler.startForceSync(type)
            }
            LsdkResult.Success()
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    /**
     * Records a START_TRIP notification event for the trip. The start notification upload is
     * skipped for trips recorded by a tag. Any exception is reported and swallowed, so it never
     * propagates into the trip detector's callback.
     */
    private suspend fun onTripStart(trip: LsdkTrip) {
        try {
            eventLogger.createEvent(
                LsdkFeature.TRIP_NOTIFICATION,
                LsdkPayloadType.START_TRIP.toString(),
                tripUuid = trip.uuid
            )
            val tagInfo = ConverterUtils.extractTagInfo(trip, serializer, errorReporter)
            val device: LsdkDevice = DeviceInfoUtils.getLsdkDevice(
                context,
                trip.appVersion,
                trip.lsdkVersion,
                configStore.getOrCreateDeviceId(),
                tagInfo
            )
            if (trip.recordingDevice != LsdkRecordingDevice.TAG) tagService.uploadTripStartNotification(
                trip,
                device
            )
        } catch (e: Exception) {
            errorReporter.error(e)
        }
    }

    /**
     * A trip without an end time is reported and gets no END_TRIP event, no upload and no flush.
     * Otherwise the event is stamped with the trip's end time instead of the current time.
     */
    private suspend fun onTripEnd(trip: LsdkTrip) {
        val endTime = trip.endTime
        if (endTime == null) {
            val e = IllegalStateException(
                "onTripEnd failed: trip endTime is null, tripId: " + trip.uuid + ", end notification skipped"
            )
            errorReporter.error(e)
            return
        }
        try {
            eventLogger.createEvent(
                LsdkFeature.TRIP_NOTIFICATION,
                LsdkPayloadType.END_TRIP.toString(),
                tripUuid = trip.uuid,
                eventTime = endTime
            )
            if (trip.recordingDevice != LsdkRecordingDevice.TAG) tagService.uploadTripEndNotification(
                trip,
                DeviceInfoUtils.getLsdkDevice(
                    context,
                    trip.appVersion,
                    trip.lsdkVersion,
                    configStore.getOrCreateDeviceId(),
                    ConverterUtils.extractTagInfo(trip, serializer, errorReporter)
                )
            )
            // The flush runs for every trip with an end time, including tag-recorded ones that
            // skipped the upload. An exception in an earlier step skips it, because all three
            // steps share one try.
            syncManager.flushPendingData()
        } catch (e: Exception) {
            val ex = IllegalStateException("LSDK onTripEnd sync failed", e)
            errorReporter.error(ex)
        }
    }

    // ===== Crash Detection & Enrichment =====

    override suspend fun triggerHybridDetection(): LsdkResult<NoValue> {
        // Feeds the trip detector one ActivityTransitionRecord stamped with the current elapsed
        // realtime in nanoseconds and tagged as an EXTERNAL source, so the detection is triggered
        // on request instead of by a system transition.
        try {
            val nanos = SystemClock.elapsedRealtimeNanos()
            val sample = ActivityTransitionRecord(nanos, 0, 0)
            tripDetector.processHybridTransition(listOf(sample), ProcessHybridTransitionSource.EXTERNAL)
            return LsdkResult.Success()
        } catch (e: Exception) {
            return wrapException(IllegalStateException(e))
        }
    }

    /**
     * Accepts null, which clears the detector. A later start in HYBRID mode then fails with the
     * missing-detector error.
     */
    override suspend fun setHybridDetector(detector: HybridDetector?): LsdkResult<NoValue> {
        hybridDetectorHolder.detector = detector
        return LsdkResult.Success()
    }

    /**
     * After the login and started checks, an Error from fetchRemoteParameters is split by cause.
     * An offline network gives REMOTE_PARAMETERS_NETWORK_OFFLINE without the exception, and any
     * other failure gives REMOTE_PARAMETERS_EXCEPTION carrying it.
     */
    override suspend fun getRemoteParameters(): LsdkResult<NoValue> {
        if (!isLogged()) {
            return logError(
                "getRemoteParameters failed: Lsdk is not logged-in",
                reason = LsdkResult.ErrorReason.NOT_LOGGED_IN,
            )
        }
        if (!tripDetector.isStarted()) {
            return logError(
                "getRemoteParameters failed: Lsdk is not started",
                reason = LsdkResult.ErrorReason.LSDK_NOT_STARTED,
            )
        }
        return try {
            when (val result = parametersProvider.fetchRemoteParameters()) {
                is LsdkResult.Error -> {
                    val exception = result.exception
                    if (exception != null && ExceptionUtils.isNetworkOfflineException(exception)) {
                        logError(
                            "getRemoteParameters failed: Network offline",
                            reason = LsdkResult.ErrorReason.REMOTE_PARAMETERS_NETWORK_OFFLINE,
                        )
                    } else {
                        logError(
                            "getRemoteParameters failed: exception",
                            exception = result.exception,
                            reason = LsdkResult.ErrorReason.REMOTE_PARAMETERS_EXCEPTION,
                        )
                    }
                }

                else -> LsdkResult.Success()
            }
        } catch (e: Exception) {
            wrapException(IllegalStateException(e))
        }
    }

    /**
     * Reports a non-fatal error tagged apiCallsiteError and returns a matching Error. The reason
     * appears as a prefix only in the reported text. For example, reason NOT_LOGGED_IN with
     * message "x" reports "[NOT_LOGGED_IN] x", while the returned Error keeps "x" and the reason
     * separately.
     */
    private fun logError(
        message: String,
        exception: Exception? = null,
        reason: LsdkResult.ErrorReason? = null
    ): LsdkResult.Error {
        var msg = message
        if (reason != null) msg = "[$reason] $msg"
        errorReporter.error(
            exception,
            msg,
            nonFatalSource = LsdkNonFatalCode.apiCallsiteError
        )
        return LsdkResult.Error(message, exception, reason)
    }

    /**
     * Success may carry null when the backend returns no trip for the key; only exceptions produce
     * an Error.
     */
    override suspend fun getRemoteTrip(key: String): LsdkResult<ProcessedTrip?> {
        try {
            val trip = apiClient.fetchByKey(key)
            return LsdkResult.Success(trip)
        } catch (e: Exception) {
            return wrapException(IllegalStateException(e))
        }
    }

    /**
     * from and to are passed through unchanged, null included, and only the trips list of the
     * response is returned.
     */
    override suspend fun getRemoteTrips(from: Long?, to: Long?): LsdkResult<List<ProcessedTrip?>?> {
        try {
            return LsdkResult.Success(apiClient.delayedCall(from, to).trips)
        } catch (e: Exception) {
            return wrapException(IllegalStateException(e))
        }
    }

    /**
     * Reuses getRemoteTrip and keeps only the waypoints. A missing trip yields Success(null)
     * rather than an error, and an Error from the fetch is returned as it is.
     */
    override suspend fun getRemoteLocations(key: String): LsdkResult<List<Waypoint>?> {
        return when (val result: LsdkResult<*> = getRemoteTrip(key)) {
            is LsdkResult.Success<*> -> {
                val trip = result.value as ProcessedTrip?
                LsdkResult.Success(trip?.waypoints)
            }

            is LsdkResult.Error -> result
        }
    }

    /**
     * Fails when TripManager has no current trip uuid. The trigger type is TAG whenever a crashId
     * is given and MANUAL otherwise, and each call gets a new random event id. The saved event is
     * then dispatched to the smartphone crash detector. Exceptions are returned as Error(e)
     * without going through errorReporter.
     */
    suspend fun saveSensorEvent(
        crashId: String?,
        tagInfo: InnerTagInfo?
    ): LsdkResult<NoValue> {
        return try {
            val tripId = TripManager.currentTripUuid
                ?: return logError("saveMotionSensors failed: ongoing trip not found")
            val mark =
                if (crashId != null) LsdkSensorEvent.LsdkSensorEventTriggerType.TAG else LsdkSensorEvent.LsdkSensorEventTriggerType.MANUAL
            val tagInfoStr: String? = ConverterUtils.serializeTagInfo(
                tagInfo,
                serializer
            )
            val id = UUID.randomUUID().toString()

            val event: LsdkSensorEvent = tripProcessor.saveSensorEvent(
                tripId,
                tagInfoStr,
                id,
                crashId,
                mark
            )
            smartphoneCrashDetector.dispatchSensorEvent(event, true)
            LsdkResult.Success(NoValue)
        } catch (e: Exception) {
            LsdkResult.Error(e)
        }
    }

    override suspend fun insertHybridLogEvent(
        eventType: String,
        msg: String?
    ) {
        // Each of the three insert methods writes the event type and message under its own feature
        // (hybrid, app or tag log) and attaches no trip id.
        eventLogger.createEvent(LsdkFeature.HYBRID_LOG_EVENT, eventType, msg)
    }

    override suspend fun insertAppLogEvent(
        eventType: String,
        msg: String?
    ) {
        eventLogger.createEvent(LsdkFeature.APP_LOG_EVENT, eventType, msg)
    }

    override suspend fun insertTagLogEvent(eventType: String, msg: String?) {
        eventLogger.createEvent(LsdkFeature.TAG_LOG_EVENT, eventType, msg)
    }

    /**
     * Requires TAG or HYBRID mode and an ongoing trip. Without a trip, the crash is still logged
     * asynchronously before the error returns. The location chosen here is returned at once while
     * four follow-up jobs are launched.
     */
    override fun startCrashEnrichment(crashEvent: STCrashEvent): LsdkResult<STTagEventLocation?> {
        if (!TripDetectionSettings.isTagOrHybridMode()) {
            return logError("startCrashEnrichment failed: tripDetectionMode TAG or HYBRID is required")
        }
        val ongoingTrip = TripManager.isTripOngoing()
        if (!ongoingTrip) {
            coroutineScope.launch(dispatcher) {
                logTagEvent("startCrashEnrichment", serializer.serialize(crashEvent))
            }
            return logError("startCrashEnrichment failed: ongoing trip not found")
        }
        val crashTimestamp = crashEvent.timestampMillis
        val events = tripProcessor.recentEvents.toList()

        // Events closest to the crash time come first
        val sortedEvents = events.sortedWith(compareBy { abs(it.eventDatetime - crashTimestamp) })

        // The age limit is measured from now, not from the crash time. For example, with the crash
        // at 100000, now at 112000 and events at 100500 and 103000, the nearer event is 11500 ms
        // old and is rejected, so the one at 103000 (9000 ms old) is chosen. Exactly 10000 ms
        // still passes.
        val lastEvent = sortedEvents.firstOrNull { event ->
            val eventTime = event.eventDatetime
            val now = nowInMillis()
            val differenceInMillis = now - eventTime

            differenceInMillis <= 10000L
        }
        val location = if (lastEvent != null) ConverterUtils.convertEventToSTTagEventLocation(
            lastEvent,
            serializer,
            errorReporter
        ) else null
        // The crash notification (with the chosen location), the phone's motion sensors, the
        // enrichment and the cleanup of unrelated enrichment events are separate launches, so
        // nothing orders one before the other. The location returned to the caller is computed
        // synchronously and does not wait for any.
        coroutineScope.launch(dispatcher) {
            tripProcessor.sendCrashNotification(crashEvent, lastEvent?.let { with(ConverterUtils) { it.convertToLocationDto(serializer) } }, TripManager.currentTripUuid)
        }
        coroutineScope.launch(dispatcher) { OnCrashEventLambda(this@LsdkSensingService, crashEvent)(this) }
        coroutineScope.launch(dispatcher) {
            tripProcessor.startCrashEnrichment(
                crashEvent,
                lastEvent
            )
        }
        coroutineScope.launch(dispatcher) {
            // The id passed here is built from the crash's tag serial number and index, the same
            // way validateCrash builds its lookup key from the profile's serial number and event
            // id.
            tripProcessor.deleteIrrelevantEnrichmentEvents(ConverterUtils.getSensorEventId(crashEvent.tagInfo.serialNumber, crashEvent.index.toString()))
        }
        return LsdkResult.Success(location)
    }

    /**
     * Returns straight away with an unvalidated result (false flag, no location) that wraps the
     * profile. Processing runs in a launched CrashEventJob, so failures there never reach this
     * return value.
     */
    override fun logHistoricalCrashProfile(crash: STCrashProfileEvent): LsdkResult<STValidatedCrash?> {
        val validatedCrash = STValidatedCrash(false, crash, null)
        coroutineScope.launch(dispatcher) { CrashEventJob(this@LsdkSensingService, crash).execute() }
        return LsdkResult.Success(validatedCrash)
    }

    override fun logHistoricalCrash(crashEvent: STCrashEvent): LsdkResult<NoValue> {
        // Always returns success; the crash is processed in a launched job on the dispatcher, so
        // its outcome is not reported to the caller.
        coroutineScope.launch(dispatcher) { CrashEventLambda(this@LsdkSensingService, crashEvent)(this) }
        return LsdkResult.Success()
    }

    override fun validateCrash(crashProfile: STCrashProfileEvent): LsdkResult<STValidatedCrash?> {
        // The stats copy drops the sample array and records its size instead, with 0 when the
        // array is null.
        val stats = STCrashProfileStats(
            crashProfile.copy(profileSamplesArray = null),
            crashProfile.profileSamplesArray?.size ?: 0
        )
        val id = ConverterUtils.getSensorEventId(
            crashProfile.tagInfo.serialNumber,
            crashProfile.eventId.toString()
        )
        // remove takes the enrichment result out of the map, so a second validation of the same
        // crash finds nothing and fails. The removal happens before the mode check, so a call that
        // fails the mode check also discards the result.
        val enrichmentResult = tripProcessor.enrichmentResults.remove(id) as EnrichmentResult?
        val location = enrichmentResult?.locationInfo

        // The checks run in order: mode first, then enrichment location. Either failure is
        // returned synchronously, and it is still passed to onCrashValidated along with the stats
        // and any enrichment result.
        val lsdkResult = if (!TripDetectionSettings.isTagOrHybridMode()) {
            logError("validateCrash failed: tripDetectionMode TAG or HYBRID is required")
        } else if (location == null) {
            logError("validateCrash failed: no enrichment data for crash id: ${crashProfile.id}, eventId: ${crashProfile.eventId}")
        } else {
            LsdkResult.Success(STValidatedCrash(true, crashProfile, location))
        }
        coroutineScope.launch(dispatcher) {
            tripProcessor.onCrashValidated(
                stats,
                lsdkResult,
                crashProfile,
                enrichmentResult
            )
        }
        return lsdkResult
    }

    /**
     * Logs the stats under the profile's historical trip and makes sure that trip exists at the
     * crash time before sending the validation with an empty list. The tag profile is saved in a
     * separate try, so it is attempted even if the first block failed. Errors are reported, never
     * returned.
     */
    suspend fun saveCrashProfile(crashProfile: STCrashProfileEvent) {
        val tagInfo = crashProfile.tagInfo.toInnerTagInfo()
        val historicalTripUuid = tagInfo.historicalTripUuid
        val stats = STCrashProfileStats(
            crashProfile.copy(profileSamplesArray = null),
            crashProfile.profileSamplesArray?.size ?: 0
        )
        val statsStr = serializer.serialize(stats)
        logTagEventWithTrip("logHistoricalCrashProfile", statsStr, historicalTripUuid)

        try {
            tripDetector.upsertHistoricalTrip(crashProfile.timestampMillis, tagInfo, true)
            tripProcessor.sendCrashProfileValidation(stats, emptyList(), historicalTripUuid)
        } catch (e: Exception) {
            errorReporter.error(e)
        }
        try {
            tripProcessor.saveTagProfile(
                crashProfile,
                historicalTripUuid,
                true
            )
        } catch (e: Exception) {
            errorReporter.error(e)
        }
    }

    /**
     * Unlike saveCrashProfile, a failure while upserting the historical trip or sending the
     * notification is returned as an Error. The log event written before the try stays recorded
     * either way.
     */
    suspend fun saveCrashEvent(stCrashEvent: STCrashEvent): LsdkResult<*> {
        val tagInfo = stCrashEvent.tagInfo.toInnerTagInfo()
        val historicalTripUuid = tagInfo.historicalTripUuid
        val str = serializer.serialize(stCrashEvent)
        logTagEventWithTrip("logHistoricalCrash", str, historicalTripUuid)

        try {
            tripDetector.upsertHistoricalTrip(stCrashEvent.timestampMillis, tagInfo, true)
            tripProcessor.sendCrashNotificationWithoutLocation(
                stCrashEvent,
                historicalTripUuid
            )
        } catch (e: Exception) {
            return wrapException(IllegalStateException(e))
        }

        return LsdkResult.Success()
    }

    // ===== Analytics & Behaviour =====

    override fun logBehaviourEvent(event: STBehaviourEvent): LsdkResult<STEnrichedBehaviourEvent> {
        // Requires TAG or HYBRID mode and an ongoing trip. The enriched event is returned
        // immediately, possibly without a location.
        if (!TripDetectionSettings.isTagOrHybridMode()) {
            return logError("logBehaviourEvent failed: tripDetectionMode TAG or HYBRID is required")
        }
        if (!TripManager.isTripOngoing()) {
            return logError("logBehaviourEvent failed: ongoing trip not found")
        }
        // The location is the one the location monitor recorded last, with no age check, and may
        // be null.
        val lastEvent = sensorMonitor.lastEvent
        val location = if (lastEvent != null) ConverterUtils.convertEventToSTTagEventLocation(
            lastEvent,
            serializer,
            errorReporter
        ) else null
        val enrichedEvent = STEnrichedBehaviourEvent(event, location)
        // This launch uses coroutineScope's own context rather than the injected dispatcher.
        // Within it, the tag log is written before the behaviour is recorded.
        coroutineScope.launch {
            logTagEvent("logBehaviourEvent", serializer.serialize(event))
            behaviourLogger.logBehaviour(enrichedEvent)
        }
        return LsdkResult.Success(enrichedEvent)
    }

    /**
     * tagInfo is optional on a trigger. With a historical trip uuid, the log event is filed under
     * that trip; otherwise it is logged without one. The detector's result is returned unchanged,
     * and errors are also reported.
     */
    override suspend fun logHistoricalStartTrip(trigger: TripTrigger): LsdkResult<NoValue> {
        val tagInfo = trigger.tagInfo?.toInnerTagInfo()
        val historicalTripUuid = tagInfo?.historicalTripUuid
        val serializedEvent = serializer.serialize(trigger)

        if (historicalTripUuid != null) {
            logTagEventWithTrip("logHistoricalStartTrip", serializedEvent, historicalTripUuid)
        } else logTagEvent("logHistoricalStartTrip", serializedEvent)

        val result = tripDetector.logHistoricalStartTrip(trigger)
        if (result is LsdkResult.Error) {
            logError(result.message, IllegalStateException(result.exception))
        }
        return result
    }

    /**
     * Mirrors logHistoricalStartTrip for the stop trigger, using the same uuid handling, logging
     * and result pass-through.
     */
    override suspend fun logHistoricalStopTrip(trigger: TripTrigger): LsdkResult<NoValue> {
        val tagInfo = trigger.tagInfo?.toInnerTagInfo()
        val historicalTripUuid = tagInfo?.historicalTripUuid
        val serializedEvent = serializer.serialize(trigger)

        if (historicalTripUuid != null) {
            logTagEventWithTrip("logHistoricalStopTrip", serializedEvent, historicalTripUuid)
        } else logTagEvent("logHistoricalStopTrip", serializedEvent)

        val result = tripDetector.logHistoricalStopTrip(trigger)
        if (result is LsdkResult.Error) {
            logError(result.message, IllegalStateException(result.exception))
        }
        return result
    }

    /**
     * Creates or updates the historical trip at the event time, then writes a BEHAVIOUR event
     * straight into behaviourLogger's database. The event type is the mean acceleration as text,
     * and the event is filed under the historical trip id. Any failure becomes an Error.
     */
    override suspend fun logHistoricalBehaviourEvent(event: STBehaviourEvent): LsdkResult<NoValue> {
        val tagInfo = event.tagInfo.toInnerTagInfo()
        val tripId = tagInfo.historicalTripUuid
        try {
            val eventStr = serializer.serialize(event)
            logTagEventWithTrip("logHistoricalBehaviourEvent", eventStr, tripId)

            tripDetector.upsertHistoricalTrip(event.timestampMillis, tagInfo, true)
            behaviourLogger.database.createEvent(
                LsdkFeature.BEHAVIOUR,
                event.meanAcceleration.toString(),
                behaviourLogger.serializer.serialize(event),
                tripId
            )

            return LsdkResult.Success()
        } catch (e: Exception) {
            return wrapException(IllegalStateException(e))
        }
    }

    /**
     * This overload takes an STTagStatus and always records the event type logTagStatus, while the
     * STTag overload chooses connected or disconnected.
     */
    override suspend fun logTagStatus(status: STTagStatus): LsdkResult<NoValue> {
        logTagEvent("logTagStatus", serializer.serialize(status))
        return LsdkResult.Success()
    }

    /**
     * Passed to tripDetector.start as the tag-trip check. It compares the event's tagTripId with
     * the one stored in the trip's tag info. A null tripId returns false without a lookup, and
     * exceptions also give false.
     */
    internal suspend fun checkTagTripId(
        eventType: String?,
        eventTagTripId: String?,
        tripId: String?,
        eventId: String?,
        eventEventId: Int
    ): Boolean {
        if (tripId == null) return false
        return try {
            val trip: LsdkTrip? = eventLogger.database.tripDao().getTripByUuid(tripId)
            val tripTagInfo = ConverterUtils.extractTagInfo(trip, serializer, errorReporter)
            val tripTagTripId = tripTagInfo?.tagTripId
            // Both sides being null counts as a match. For example, when the trip is not found,
            // tripTagTripId is null, so an event that also has no tagTripId passes, while any
            // non-null value is reported as a mismatch.
            if (eventTagTripId != tripTagTripId) {
                errorReporter.error(
                    IllegalStateException(
                        "$eventType checkTagTripId: tagTripId does not match (eventTagTripId: $eventTagTripId, tripTagTripId: $tripTagTripId), event.id: $eventId, event.eventId: $eventEventId, tripId: $tripId"
                    )
                )
                false
            } else true
        } catch (e: Exception) {
            errorReporter.error(IllegalStateException(e))
            false
        }
    }
}
