/*
 * Drives the splash screen: construction stamps startTimeMillis and at once launches
 * SplashInitCoroutine in viewModelScope, while uiState begins as ActiveState.
 * waitForMinimumSplashTime pads the wait so the splash lasts at least MIN_SPLASH_TIME_MS from a
 * given start.
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.coroutines.SplashInitCoroutine
import com.raltevo.android.vhbuildertools.repository.AppInfoProvider
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.Outcome
import eu.obvavik.lsdk.sampleapp.network.model.appInfo.AppInfoResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    val authRepository: AuthStore,
    val appInfoRepository: AppInfoProvider
) : ViewModel() {

    var appInfo: AppInfoResponse? = null

    private companion object {
        private const val MIN_SPLASH_TIME_MS = 1800L
    }

    val startTimeMillis: Long = System.currentTimeMillis()

    val uiState = MutableStateFlow<Outcome<*>>(ActiveState)
    val splashState = uiState.asStateFlow()

    /**
     * Runs after the property initializers above, so startTimeMillis and uiState already exist
     * when the launched coroutine starts.
     */
    init {
        loadAppInfo()
    }

    fun loadAppInfo() {
        viewModelScope.launch {
            SplashInitCoroutine(this@SplashViewModel)()
        }
    }

    // Keeps the splash visible for at least MIN_SPLASH_TIME_MS since startTime
    suspend fun waitForMinimumSplashTime(startTime: Long) {
        // Example: with 500 ms elapsed it delays the remaining 1300 ms, and with 1800 ms or more
        // it skips the delay.
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed < MIN_SPLASH_TIME_MS) {
            delay(MIN_SPLASH_TIME_MS - elapsed)
        }
    }
}
