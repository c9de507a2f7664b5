/*
 * Shows a tag's last known position and update time. LastPositionSection reads the connection
 * state and the last-position flow, turns them into two display strings and a navigate flag, and
 * passes these to LastPositionCard, which only lays them out. While the tag is connected, the
 * connected texts replace any stored position, and navigation is hidden.
 */
package com.raltevo.android.vhbuildertools.lastposition

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.lambdas2.k
import com.raltevo.android.vhbuildertools.uo.c
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.connectionstate.ConnectedState
import com.raltevo.android.vhbuildertools.screens.ActionLambda

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPosition
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

import it.nornevel.tag.R

object TagLastPositionUi {
    /**
     * Lays out the position item, an optional navigate link and the update item, top to bottom. It
     * makes no choices beyond whether to show the link.
     */
    @Composable
    fun LastPositionCard(
        positionText: String,
        updateText: String,
        onNavigate: () -> Unit,
        canNavigate: Boolean
    ) {
        Column(
            modifier = Modifier
                .padding(start = Dimens.horizontalPadding.dp, top = Dimens.topPadding.dp, end = Dimens.horizontalPadding.dp),
            verticalArrangement = k.c,
            horizontalAlignment = c.W
        )  {
            ComposeHelpers.InfoItem(
                title = BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_position_title, currentComposer),
                description = positionText,
                image = ComposableLambdaFactory.loadPainter(R.drawable.ic_pin),
                whiteSpaceFixRequired = true
            )
            // When canNavigate is false, both the link spacer and the link are left out, so only
            // the section spacer separates the two items.
            if (canNavigate) {
                CoroutineLauncher.LinkSpacer(Dimens)
                ShowIconLabel(
                    modifier = Modifier.padding(start = Dimens.linkStartPadding.dp),
                    title = BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_position_navigate, currentComposer),
                    action = onNavigate
                )
            }
            CoroutineLauncher.SectionSpacer(Dimens)
            ComposeHelpers.InfoItem(
                title = BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_update_title, currentComposer),
                description = updateText,
                image = ComposableLambdaFactory.loadPainter(R.drawable.ic_time)
            )
        }
    }

    /**
     * The position and update texts are each chosen in their own when block, in the order written,
     * so the first matching case wins.
     */
    @Composable
    fun LastPositionSection(homeViewModel: HomeViewModel, devicesViewModel: DevicesViewModel, onNavigate: (TagLastPosition?) -> Unit) {
        val isConnected = ComposeHelpers.collectState(devicesViewModel.connectionState).value is ConnectedState
        // The flow starts as null, so lastPosition and positionType are null until the first value
        // arrives. Until then both texts fall to their else branches and show the error strings.
        val lastPositionState = ComposeHelpers.collectFlowAsState(homeViewModel.lastPositionLiveData, null, null)
        val lastPosition = lastPositionState.value
        val positionType = lastPosition?.type

        // Being connected is checked first, so a connected tag shows the on-moving text even when
        // a SUCCESS position is stored.
        val positionText = when {
            isConnected -> BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_position_on_moving, currentComposer)
            positionType == TagLastPosition.TagLastPositionType.NOT_FOUND -> BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_position_not_found, currentComposer)
            positionType == TagLastPosition.TagLastPositionType.ERROR -> BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_position_error, currentComposer)
            // A SUCCESS result with a null position still shows the error string rather than an
            // empty description.
            positionType == TagLastPosition.TagLastPositionType.SUCCESS -> lastPosition?.position ?: BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_position_error, currentComposer)
            else -> BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_position_error, currentComposer)
        }

        // Only this block has a LOADING case. For example, with LOADING and not connected, the
        // update line shows the loading text while the position line falls to else and shows the
        // error text.
        val updateText = when {
            isConnected -> BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_update_on_moving, currentComposer)
            positionType == TagLastPosition.TagLastPositionType.NOT_FOUND -> BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_update_not_found, currentComposer)
            positionType == TagLastPosition.TagLastPositionType.ERROR -> BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_update_error, currentComposer)
            positionType == TagLastPosition.TagLastPositionType.SUCCESS -> lastPosition?.lastUpdate ?: BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_update_error, currentComposer)
            positionType == TagLastPosition.TagLastPositionType.LOADING -> BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_update_loading, currentComposer)
            else -> BatteryOnboardingComposables.getResourceString(R.string.tag_home_last_update_error, currentComposer)
        }

        val navigate = lastPositionState
        // The lambda reads navigate.value when clicked, not when composed, so it passes the latest
        // position. It is rebuilt only when onNavigate or the state object changes.
        // The first commit's screens.ActionLambda kind 7: reports the way asked for, then hands on the position.
        val onNavigateWrapper = remember(onNavigate, navigate) {
            ActionLambda(7, onNavigate, navigate)
        }
        // Navigation needs a non-null type whose isPositionClickable is true, and a tag that is
        // not connected. A null type gives false, because null == true is false.
        val canNavigate = positionType?.isPositionClickable == true && !isConnected
        LastPositionCard(
            positionText = positionText,
            updateText = updateText,
            onNavigate = onNavigateWrapper,
            canNavigate = canNavigate
        )
    }
}
