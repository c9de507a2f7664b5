/*
 * Exposes three read-only state flows for an anomalies screen, each backed by an internal mutable
 * flow that code with internal access writes to. They start as ActiveState for the anomalies
 * outcome, null for the selected anomaly and false paired with null for the loading error.
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.api.AnomalyApi
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.Outcome
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AnomaliesViewModel(
    internal val repository: AnomalyApi,
    private val preferences: UserPreferences,
) : ViewModel() {

    internal val anomaliesState = MutableStateFlow<Outcome<*>>(ActiveState)

    val anomalies = anomaliesState.asStateFlow()

    internal val selectedAnomalyState = MutableStateFlow<Any?>(null)

    val selectedAnomaly = selectedAnomalyState.asStateFlow()

    internal val loadingErrorState = MutableStateFlow<Pair<Boolean, Any?>>(false to null)

    val loadingError = loadingErrorState.asStateFlow()


}
