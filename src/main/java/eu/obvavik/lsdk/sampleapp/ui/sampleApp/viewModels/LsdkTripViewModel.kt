/*
 * Holds the state for a trip screen: Compose mutable states for the selected trip, a trip pair,
 * the trip list and a loading flag, and a flow of trips read from the sensing library's live data.
 * Kotlin runs property initializers and the init block in the order they are declared. So the trip
 * flow is built before the init block runs. That block sets loading to true, suspends until the
 * first trip list arrives, then sets it back to false.
 */
package eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.cd.n
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.transition.UIMainData
import com.raltevo.android.vhbuildertools.transition.UITripsState
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.TagInfo
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class LsdkTripViewModel(
    val sensing: ISensingV3,
    val preferences: SharedPreferences,
) : ViewModel() {

    val serialNumber = "serialNumber123"
    val userId = "simulation_user_1"
    /**
     * Built from the serial number and user id declared just above, so it must stay below them.
     */
    val tagInfo = TagInfo(
        "bundle100",
        "app100",
        serialNumber,
        "v456",
        "4",
        userId
    )

    private val _selectedTrip = mutableStateOf<Any?>(null)
    val selectedTripState = _selectedTrip

    private val _tripPair = mutableStateOf(UIMainData("", ""))
    val tripPairState = _tripPair

    private val triplistLiveData = sensing.experimentalApis().trips().getAllLimit100LiveData()


    private val _tripList = mutableStateOf(UITripsState())
    val tripListState = _tripList

    private val _loading = mutableStateOf(false)
    val loadingState = _loading

    /**
     * The try only guards building the flow from the live data. If that throws, the error is
     * logged and a flow emitting a single empty list is used instead.
     */
    val trips = try {
        // Consecutive equal trip lists are dropped, so collectors see only real changes.
        val source = triplistLiveData.asFlow().distinctUntilChanged()
        flow {
            emitAll(source)
        }
    } catch (e: Exception) {
        AppLogger.error(IllegalStateException(e))
        flowOf(emptyList())
    }

    private val _refreshing = mutableStateOf(false)
    val serializer = JsonSerializer(n())



    /**
     * For example, a current time of 1,000,000,000,000 ms gives 1,000,000,000,000 − 172,800,000 =
     * 999,827,200,000.
     */
    fun twoDaysAgoMillis(): Long {
        return Date().time - TimeUnit.DAYS.toMillis(2)
    }

    init {
        viewModelScope.launch {
            _loading.value = true
            // Only waits for one emission and ignores its value. The flag tracks the first load,
            // not later updates.
            trips.first()
            _loading.value = false
        }
    }
}
