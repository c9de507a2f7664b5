/*
 * Asks the home view model to refresh its views whenever the observed item's serial number
 * changes. The last serial it acted on is kept in lastHomeId.
 */
package com.raltevo.android.vhbuildertools.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

class UpdateHomeViewsLambda(
    private val homeState: State<CustomActionType2?>,
    private val homeViewModel: HomeViewModel,
    private val lastHomeId: MutableState<String?>
) {
    suspend operator fun invoke() {
        val newId = homeState.value?.serialNumber
        // A null serial is ignored and a repeat of the stored serial is skipped, so
        // updateHomeViews runs once per distinct serial.
        if (newId != null && newId != lastHomeId.value) {
            lastHomeId.value = newId
            AppLogger.log("updateHomeViews homescreen calling")
            homeViewModel.updateHomeViews(newId)
        }
    }
}
