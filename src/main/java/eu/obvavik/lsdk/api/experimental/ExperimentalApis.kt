/*
 * Gathers the experimental entry points in one object, built with its collaborators already
 * injected. Most members return one of the held API objects, or forward a single call to the
 * sensing service, its stores or its coroutine scope.
 */
package eu.obvavik.lsdk.api.experimental

import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.core.PermissionsCheck
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager
import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.api.models.MotionEvent
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import kotlinx.coroutines.launch

@ExperimentalApi
class ExperimentalApis(
    private val lsdk: LsdkSensingService,
    private val tripsApi: TripsApi,
    private val distractionsApi: DistractionsApi,
    private val feedbacksApi: FeedbacksApi,
    private val eventsApi: EventsApi,
    private val tripManager: TripManager,
    private val motionManager: SensorSyncManager,
    private val logMessagesApi: LogMessagesApi,
    private val logger: SdkLogger
) {

    suspend fun cleanData() {
        lsdk.eventLogger.cleanData()
    }

    fun getDeviceId(): String {
        return lsdk.configStore.getOrCreateDeviceId()
    }

    /**
     * Builds 101 events, because 0..100 includes both ends. Each has the fixed axis values 1, 2
     * and 3 and a timestamp equal to the current time plus its index, with the clock read again
     * for each element. Every read of the property builds a fresh list.
     */
    val simulatedTagAccelerometer: List<MotionEvent>
        get() {
            val simulatedMotions = (0..100).toList().map {
                MotionEvent(
                    LsdkPayloadType.TAG_ACCELEROMETER,
                    1f,
                    2f,
                    3f,
                    null,
                    null,
                    null,
                    1,
                    System.currentTimeMillis() + it
                )
            }
            return simulatedMotions
        }

    /**
     * Returns null when no user session is stored.
     */
    fun getUsername(): String? {
        return lsdk.sessionStore.userSession?.username
    }

    /**
     * launch returns at once, so the check may still be running when this method returns. Any
     * exception it throws goes to the scope, not to the caller.
     */
    fun onPermissionsGranted() {
        // Launches the permission handling on the SDK's scope with default context and start mode
        lsdk.coroutineScope.launch(block = PermissionsCheck(lsdk, null))
    }

    /**
     * Callers see distractions(), events(), feedbacks() and logMessages() instead of getter-style
     * names.
     */
    fun distractions() = distractionsApi

    fun events() = eventsApi

    fun feedbacks() = feedbacksApi

    fun logMessages() = logMessagesApi

    fun logger(): SdkLogger = logger

    suspend fun restart(): LsdkResult<NoValue> {
        return lsdk.restart()
    }

    @JvmName("startupCoroutine")
    @Deprecated("Prefer using init + start")
    suspend fun startupCoroutine(conf: LsdkConfiguration): LsdkResult<NoValue> {
        val startup = lsdk.initAndStart(conf)
        return startup
    }

    fun trips(): TripsApi {
        return tripsApi
    }
}
