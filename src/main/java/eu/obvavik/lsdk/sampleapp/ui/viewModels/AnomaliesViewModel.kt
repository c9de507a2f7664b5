package eu.obvavik.lsdk.sampleapp.ui.viewModels

import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.api.AnomalyApi
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.raltevo.android.vhbuildertools.uk.ActiveState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AnomaliesViewModel(
    private val repository: AnomalyApi,
    private val preferences: UserPreferences,
) : ViewModel() {

    /**
     * Starts in ActiveState before any anomalies are set.
     */
    private val anomaliesState = MutableStateFlow<Any>(ActiveState)

    val anomalies = anomaliesState.asStateFlow()

    private val selectedAnomalyState = MutableStateFlow<Any?>(null)

    val selectedAnomaly = selectedAnomalyState.asStateFlow()

    /**
     * Starts as false paired with null.
     */
    private val loadingErrorState = MutableStateFlow<Pair<Boolean, Any?>>(false to null)

    val loadingError = loadingErrorState.asStateFlow()


}
