package eu.obvavik.lsdk.sampleapp.ui.viewModels

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.api.RescueApi
import com.raltevo.android.vhbuildertools.common.c1
import com.raltevo.android.vhbuildertools.uk.IdleState
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RescueViewModel(
    private val rescueRepository: RescueApi,
    private val storage: c1,
    private val locationProvider: UserPreferences
) : ViewModel() {

    private val latitudeKey = "bodyguard_latitude"
    private val longitudeKey = "bodyguard_longitude"
    private val locationIntervalSeconds = 60L

    private val _locationFlow = MutableStateFlow(IdleState)
    val locationFlow = _locationFlow.asStateFlow()

    private var lastMessage: String? = null

    /**
     * Loading and sending are tracked as separate flags, so both can be true at once.
     */
    private val _loadingState = mutableStateOf(false)
    val loadingState = _loadingState

    private val _errorState = mutableStateOf<String?>(null)
    val errorState = _errorState

    private val _sendingState = mutableStateOf(false)
    val sendingState = _sendingState

    /**
     * Starts at locationIntervalSeconds (60 seconds, one minute); the long-specialised state holds
     * the value without boxing.
     */
    private val _intervalState = mutableLongStateOf(locationIntervalSeconds)
    val intervalState = _intervalState
}
