/*
 * Holds trip detail screen state: the selected trip, null until one is set, and a loading flag
 * starting false that isLoadingState shares.
 */
package eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels

import com.raltevo.android.vhbuildertools.common.k1
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.tripdetail.TripDetailUiState
import eu.obvavik.lsdk.api.ISensingV3

class LsdkTripDetailViewModel(
    val sensing: ISensingV3,
) : k1() {

    val selectedTrip = n0.H0<TripDetailUiState?>(null)
    val isLoading = n0.H0(false)
    val isLoadingState = isLoading

}
