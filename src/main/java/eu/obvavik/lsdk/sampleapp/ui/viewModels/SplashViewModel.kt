package eu.obvavik.lsdk.sampleapp.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.api.ConfigApi
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.uk.ActiveState
import eu.obvavik.lsdk.sampleapp.network.model.appInfo.AppInfoResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val appInfoRepository: AuthStore,
    private val settingsStore: ConfigApi
) : ViewModel() {

    private var appInfo: AppInfoResponse? = null

    private companion object {
        private const val MIN_SPLASH_TIME_MS = 1800L
    }

    /**
     * Captured once at construction, so time spent before loadAppInfo runs already counts toward
     * the minimum.
     */
    private val startTimeMillis: Long = System.currentTimeMillis()

    private val _splashFlow = MutableStateFlow(ActiveState)
    val splashState = _splashFlow.asStateFlow()

    init {
        loadAppInfo()
    }

    /**
     * Calling this again reuses the original start time, so a retry after 1800 ms adds no wait.
     */
    fun loadAppInfo() {
        viewModelScope.launch {
            waitForMinimumSplashTime(startTimeMillis)
        }
    }

    // Keeps the splash visible for at least MIN_SPLASH_TIME_MS since startTime
    private suspend fun waitForMinimumSplashTime(startTime: Long) {
        // Example: 500 ms elapsed gives a 1300 ms delay; 1800 ms or more gives no delay.
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed < MIN_SPLASH_TIME_MS) {
            delay(MIN_SPLASH_TIME_MS - elapsed)
        }
    }
}
