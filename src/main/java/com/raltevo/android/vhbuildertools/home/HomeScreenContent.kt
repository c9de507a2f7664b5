/*
 * Lays out the home screen body as a fixed sequence of composables, drawn in the order the calls
 * appear here. The enclosing composable supplies every constructor value. The device lists arrive
 * as State objects and are read during composition, so a change to them recomposes this body.
 * Clicks go to the activity or to NavigationHelper. The ColumnScope argument is accepted but the
 * body draws straight into the caller's column.
 */
package com.raltevo.android.vhbuildertools.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.homeui.HomeLambdas
import com.raltevo.android.vhbuildertools.lastposition.TagLastPositionUi
import com.raltevo.android.vhbuildertools.lambdas3.NavigationHelper
import com.raltevo.android.vhbuildertools.pairing.Components
import com.raltevo.android.vhbuildertools.parcel.ParcelReader
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import it.nornevel.tag.MainActivity

class HomeScreenContent(
    private val onRefresh: () -> Unit,
    // Change flags handed down by the enclosing composable
    private val flags: Int,
    private val devicesViewModel: DevicesViewModel,
    private val homeViewModel: HomeViewModel,
    private val label: String,
    private val devicesState: State<List<*>>,
    private val activity: MainActivity,
    private val selectedState: MutableState<Any?>,
    private val listState: State<List<*>>,
    private val navState: NavigationHelper
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading the state value here subscribes this composition to the paired-device list, so
        // any change to that list runs invoke again.
        val paired = devicesState.value

        BatteryOnboardingComposables.mainActivityContent(
            devices = paired,
            onPermissionRefresh = onRefresh,
        )

        BatteryOnboardingComposables.TagContent(devicesViewModel, homeViewModel)

        // The wearable click reads selectedState when the click happens, not during composition,
        // so the newest selection is passed to the activity.
        TagLastPositionUi.LastPositionSection(
            homeViewModel = homeViewModel,
            devicesViewModel = devicesViewModel,
            onOpenWearable = {
                activity.presentSelectedDeviceScreen(selectedState.value)
            }
        )

        ComposeHelpers.HomeDivider()

        BatteryOnboardingComposables.BatteryOnboarding(homeViewModel)

        // Every item click opens the repair screen, whichever item was tapped.
        Components.WearableList(
            wearabletech = listState.value,
            onItemClick = { navState.openRepairTech() }
        )

        ParcelReader.SectionSpacer()

        Components.LabelText(
            label = label
        )

        Components.PairingInfo()

        ComposeHelpers.BottomSpacer()

        // Login status and account token are taken from the view model each time this body
        // composes.
        ComposeHelpers.SupportSection(
            isLogged = homeViewModel.sensing.isLogged(),
            accountToken = homeViewModel.getAccountToken(),
            onSupportClick = {
                navState.openSupportFromHome()
            }
        )

        // Runs after every section above, using the shared bottom content from HomeLambdas.
        CoroutineLauncher.LaunchContent(HomeLambdas.bottomContent)
    }
}
