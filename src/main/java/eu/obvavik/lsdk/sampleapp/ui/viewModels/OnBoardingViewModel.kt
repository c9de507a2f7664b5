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
import com.raltevo.android.vhbuildertools.viewstate.OnBoardingState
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

    private val _dialogFlow = MutableStateFlow(OnBoardingState)
    val dialogState = _dialogFlow.asStateFlow()

    private val pendingItems = mutableListOf<Any>()

    /**
     * Compose state rather than a StateFlow; null means no result yet or a fetch in progress.
     */
    private val _batteryWhitelistUrlFlow = mutableStateOf<BatteryWhitelistUrl?>(null)
    val batteryWhitelistUrlFlow = _batteryWhitelistUrlFlow

    private val _errorFlow = mutableStateOf<String?>(null)
    val errorFlow = _errorFlow

    // Clears the current value, then publishes either the fetched URL or the error
    private suspend fun loadBatteryWhitelistUrl(): LsdkResult<BatteryWhitelistUrlResponse> {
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
