package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.api.AnomalyApi
import com.raltevo.android.vhbuildertools.api.OnboardingApi
import com.raltevo.android.vhbuildertools.messaging.NotificationLogger
import com.raltevo.android.vhbuildertools.common.c1
import com.raltevo.android.vhbuildertools.sensing.TagRecoveryChecker
import com.raltevo.android.vhbuildertools.transition.UIOnboardingWarning
import com.raltevo.android.vhbuildertools.uk.IdleState
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.raltevo.android.vhbuildertools.actions.ClickHandler
import com.raltevo.android.vhbuildertools.actions.ClickHandler.Idle
import com.raltevo.android.vhbuildertools.feedback.FeedbackState
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.BatteryWhitelistDone
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.BatteryWhitelistUrlResponse
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.BatteryWhitelistUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class OnBoardingViewModel(
    private val settingsRepository: OnboardingApi,
    private val appRepository: AnomalyApi,
    private val sensingApi: ISensingV3,
    private val navigationHelper: TagRecoveryChecker,
    private val logger: NotificationLogger,
    private val consentManager: UIOnboardingWarning,
    private val stateStore: c1,
    private val userPreferences: UserPreferences,
    private val preferences: SharedPreferences,
) : ViewModel() {

    private val foregroundPermissionKey = "foreground_permission_shown"

    private val _permissionShownFlow = MutableStateFlow(IdleState)
    val permissionShownState = _permissionShownFlow.asStateFlow()

    private val _dialogFlow = MutableStateFlow<ClickHandler>(Idle)
    val dialogState = _dialogFlow.asStateFlow()

    private val pendingItems = mutableListOf<Any>()

    // The coroutine bodies' and screens' names for the collaborators and states of this model.
    internal val onboardingApi get() = settingsRepository
    internal val api get() = settingsRepository
    internal val anomalyApi get() = appRepository
    internal val sensing get() = sensingApi
    internal val tagRecoveryChecker get() = navigationHelper
    val permissionWarnings get() = consentManager
    val userRepository get() = userPreferences
    val flutterPreferences get() = preferences
    /** The messaging logger whose scope uploads the FCM token when the onboarding completes. */
    val fcmTokenUploader get() = logger
    /** The saved state of this model's screen, with [foregroundPermissionShownKey]. */
    val savedState get() = stateStore
    val foregroundPermissionShownKey get() = foregroundPermissionKey

    /** The last request's outcome the onboarding screens show (a dialog for a failure). */
    internal val state get() = _dialogFlow
    internal val anomalyListState get() = _dialogFlow
    val uiState get() = dialogState

    /** The progress of the onboarding status requests (running, done, failed). */
    internal val statusFlow = MutableStateFlow<FeedbackState>(IdleState)
    internal val errorHandler get() = statusFlow
    internal val errorState get() = statusFlow

    /** The onboarding statuses recorded in this session, in the order they were reached. */
    internal val pendingStatuses = linkedSetOf<OnBoardingStatusType>()
    internal val statuses get() = pendingStatuses

    /** The outcome of the custom battery-whitelist step; null while none is known. */
    internal val whitelistState = mutableStateOf<BatteryWhitelistDone?>(null)
    val batteryWhitelistDone get() = whitelistState

    /**
     * Compose state rather than a StateFlow; null means no result yet or a fetch in progress.
     */
    private val _batteryWhitelistUrlFlow = mutableStateOf<BatteryWhitelistUrl?>(null)
    val batteryWhitelistUrlFlow = _batteryWhitelistUrlFlow
    val batteryWhitelistUrl get() = _batteryWhitelistUrlFlow

    private val _errorFlow = mutableStateOf<String?>(null)
    val errorFlow = _errorFlow

    /** The texts of the whitelist step's error dialog: the failed fetch's message, under no title of its own. */
    class ErrorTexts(private val title: String?, private val message: String?) {
        fun title() = title
        fun message() = message
    }

    val errorTexts get() = ErrorTexts(null, _batteryWhitelistUrlFlow.value?.error?.message)

    // Clears the current value, then publishes either the fetched URL or the error
    suspend fun loadBatteryWhitelistUrl(): LsdkResult<BatteryWhitelistUrlResponse?> {
        // Cleared before the request, so while the call runs observers see null rather than the
        // previous URL or error.
        _batteryWhitelistUrlFlow.value = null
        val result = sensingApi.getBatteryWhitelistUrl()
        if (result is LsdkResult.Success) {
            _batteryWhitelistUrlFlow.value = BatteryWhitelistUrl(result.value)
        }
        // Failures go into the same state as successes, so one observer of batteryWhitelistUrlFlow
        // handles both; _errorFlow is left untouched here.
        if (result is LsdkResult.Error) {
            _batteryWhitelistUrlFlow.value = BatteryWhitelistUrl(error = result)
        }
        // The raw result is also returned so the caller can branch on it without reading the
        // state.
        return result
    }
}
