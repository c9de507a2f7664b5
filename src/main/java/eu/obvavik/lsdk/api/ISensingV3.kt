/*
 * Declares the public contract of the sensing component as an interface, with no implementation
 * here. Most members that deal with lifecycle, session, trips, tags, syncing and remote data are
 * suspend functions that return LsdkResult, so callers must run inside a coroutine and check the
 * result object. A smaller set of plain functions answers state and permission queries and exposes
 * ActionFlow streams. The interface itself enforces no order of calls; any ordering or threading
 * rules belong to the implementation.
 */
package eu.obvavik.lsdk.api

import com.raltevo.android.vhbuildertools.flow.ActionFlow
import eu.obvavik.lsdk.api.models.BatteryWhitelistUrlResponse
import eu.obvavik.lsdk.api.models.ForceSyncApiResult
import eu.obvavik.lsdk.api.models.ForceSyncLoadingStatus
import eu.obvavik.lsdk.api.models.HybridDetector
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkSessionStatus
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.ProcessedTrip
import eu.obvavik.lsdk.api.models.STBehaviourEvent
import eu.obvavik.lsdk.api.models.STCrashEvent
import eu.obvavik.lsdk.api.models.STCrashProfileEvent
import eu.obvavik.lsdk.api.models.STEnrichedBehaviourEvent
import eu.obvavik.lsdk.api.models.STTag
import eu.obvavik.lsdk.api.models.STTagEventLocation
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.STTagStatus
import eu.obvavik.lsdk.api.models.STTamperingEvent
import eu.obvavik.lsdk.api.models.STValidatedCrash
import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.api.models.User
import eu.obvavik.lsdk.api.models.Waypoint
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest

interface ISensingV3 {
    /**
     * The configuration parameter is nullable, so every implementation must define what a null
     * configuration means.
     */
    suspend fun init(configuration: LsdkConfiguration?): LsdkResult<NoValue>

    suspend fun start(): LsdkResult<NoValue>

    suspend fun terminate(): LsdkResult<NoValue>

    /**
     * These flags are plain functions, not suspend ones, so non-coroutine code such as UI checks
     * can poll them.
     */
    fun isInitialized(): Boolean

    fun isStarted(): Boolean

    suspend fun setHybridDetector(hybridDetector: HybridDetector?): LsdkResult<NoValue>

    suspend fun login(loginRequest: LoginRequest): LsdkResult<NoValue>

    suspend fun associateTagToVehicle(tagVehicle: TagVehicle): LsdkResult<NoValue>

    /**
     * Unlike most suspend members, the three log-event inserts return Unit and give the caller no
     * result to check. Because extra defaults to null, a bare event value is enough.
     */
    suspend fun insertTagLogEvent(eventValue: String, extra: String? = null)

    suspend fun insertAppLogEvent(eventValue: String, extra: String? = null)

    suspend fun insertHybridLogEvent(eventValue: String, extra: String? = null)

    suspend fun updateTripTagInfo(tagInfo: TagInfo): LsdkResult<NoValue>

    suspend fun getLoginStatus(): LsdkResult<LsdkSessionStatus>

    /**
     * These three permission queries wrap their arrays in LsdkResult. The two feature-based
     * variants below return a bare array, so they cannot report failure through a result.
     */
    fun getRequiredPermissions(): LsdkResult<Array<String>>

    fun getOptionalPermissions(): LsdkResult<Array<String>>

    fun getMissingPermissions(): LsdkResult<Array<String>>

    /**
     * The parameter accepts any Collection, so an empty collection or duplicate features are legal
     * input.
     */
    fun getRequiredPermissionsForFeatures(features: Collection<LsdkFeature>): Array<String>

    fun getOptionalPermissionsForFeatures(features: Collection<LsdkFeature>): Array<String>

    fun isLogged(): Boolean

    suspend fun logout(): LsdkResult<NoValue>

    fun getUser(): LsdkResult<User?>

    suspend fun getCurrentTripDetail(): LsdkResult<LsdkTrip>

    fun logBehaviourEvent(event: STBehaviourEvent): LsdkResult<STEnrichedBehaviourEvent>

    fun reschedulePingIfNecessary(): LsdkResult<NoValue>

    /**
     * Flows are obtained without suspending. This trip flow carries nullable items, so collectors
     * must handle null trip values.
     */
    fun getLatestTripDetailFlow(): ActionFlow<LsdkTrip?>

    fun getLocationsFlow(): ActionFlow<LsdkEvent>

    fun getSpeedEventFlow(): ActionFlow<STTagEventLocation>

    suspend fun triggerStartTrip(tripTrigger: TripTrigger): LsdkResult<NoValue>

    suspend fun logHistoricalStartTrip(tripTrigger: TripTrigger): LsdkResult<NoValue>

    suspend fun triggerStopTrip(tripTrigger: TripTrigger): LsdkResult<NoValue>

    suspend fun logHistoricalStopTrip(tripTrigger: TripTrigger): LsdkResult<NoValue>

    suspend fun forceSync(): ForceSyncApiResult

    /**
     * Only this variant receives ForceSyncLoadingStatus values through a callback; forceSync has
     * no callback but returns the same ForceSyncApiResult type.
     */
    suspend fun forceSyncAndAwait(forceSyncLoadingStatusCallback: (ForceSyncLoadingStatus) -> Unit): ForceSyncApiResult

    suspend fun logTagStatus(tag: STTag): LsdkResult<NoValue>

    /**
     * logTagStatus is overloaded on STTag and STTagStatus, and Kotlin chooses the overload from
     * the static type of the argument.
     */
    suspend fun logTagStatus(tagStatus: STTagStatus): LsdkResult<NoValue>

    suspend fun logHistoricalBehaviourEvent(event: STBehaviourEvent): LsdkResult<NoValue>

    suspend fun saveMotionSensors(sensorEventId: String): LsdkResult<NoValue>

    suspend fun getRemoteParameters(): LsdkResult<NoValue>

    suspend fun getRemoteTrip(tripUuid: String): LsdkResult<ProcessedTrip?>

    suspend fun getRemoteLocations(tripUuid: String): LsdkResult<List<Waypoint>?>

    /**
     * Both bounds default to null, so a call with no arguments leaves the range open. Both the
     * list and each of its items may be null.
     */
    suspend fun getRemoteTrips(startDate: Long? = null, endDate: Long? = null): LsdkResult<List<ProcessedTrip?>?>

    fun isPhysicalDeviceSupported(): Boolean

    suspend fun triggerHybridDetection(): LsdkResult<NoValue>

    suspend fun getBatteryWhitelistUrl(): LsdkResult<BatteryWhitelistUrlResponse?>

    fun startCrashEnrichment(event: STCrashEvent): LsdkResult<STTagEventLocation?>

    suspend fun logTamperingDetected(event: STTamperingEvent): LsdkResult<NoValue>

    /**
     * validateCrash and logHistoricalCrashProfile share the same input and output types, and both
     * can succeed with a null STValidatedCrash.
     */
    fun validateCrash(event: STCrashProfileEvent): LsdkResult<STValidatedCrash?>

    fun logHistoricalCrash(event: STCrashEvent): LsdkResult<NoValue>

    fun logHistoricalCrashProfile(event: STCrashProfileEvent): LsdkResult<STValidatedCrash?>

    fun getSensingType(): String

    suspend fun setSmartphoneCrashDetectionParams(parameters: SmartphoneCrashParameters)

    /**
     * The return type is nullable, so callers must handle a null result.
     */
    suspend fun getSmartphoneCrashDetectionParams(): SmartphoneCrashParameters?
}
