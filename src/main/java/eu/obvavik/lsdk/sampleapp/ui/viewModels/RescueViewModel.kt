/*
 * Holds the rescue screen's state and has no methods of its own. The state covers a location
 * outcome flow that starts idle, the last rescue request's outcome, the loading, sending and error
 * flags, the chosen tag serial, and an interval in seconds that starts at locationIntervalSeconds.
 * The internal fields are the writable side, so other code in the module updates them while
 * screens read the public names.
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.api.RescueApi
import com.raltevo.android.vhbuildertools.common.c1
import com.raltevo.android.vhbuildertools.uk.IdleState
import com.raltevo.android.vhbuildertools.uk.Outcome
import eu.obvavik.lsdk.sampleapp.network.model.rescue.RescueRequested
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RescueViewModel(
    internal val rescueRepository: RescueApi,
    internal val storage: c1,
    private val locationProvider: UserPreferences
) : ViewModel() {

    internal val latitudeKey = "bodyguard_latitude"
    internal val longitudeKey = "bodyguard_longitude"
    /**
     * Seeds _intervalState, so the interval state reads 60 until something writes a new value.
     */
    internal val locationIntervalSeconds = 60L

    internal val _locationFlow = MutableStateFlow<Outcome<*>>(IdleState)
    val locationFlow = _locationFlow.asStateFlow()

    private var lastMessage: String? = null

    /** Outcome of the last rescue request; null while none is pending or shown. */
    internal val rescueStatus = mutableStateOf<RescueRequested?>(null)

    internal var selectedTagSerial: String? = null

    internal val _loadingState = mutableStateOf(false)
    /**
     * This is the same MutableState object as _loadingState, not a read-only copy, so writes
     * through either name change the one value.
     */
    val loadingState = _loadingState

    private val _errorState = mutableStateOf<String?>(null)
    val errorState = _errorState

    internal val _sendingState = mutableStateOf(false)
    val sendingState = _sendingState

    internal val _intervalState = mutableLongStateOf(locationIntervalSeconds)
    val intervalState = _intervalState
}
