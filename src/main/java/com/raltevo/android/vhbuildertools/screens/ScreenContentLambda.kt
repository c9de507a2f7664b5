/*
 * Puts four behaviours behind one two-argument callback, selected by variant and by casting the
 * untyped constructor fields. Variants 0 and 1 launch a custom message action job for the home or
 * login view model. Variant 2 draws a header and a clickable icon. Any other variant draws the
 * settings screens. The casts hold only when the constructor arguments match the variant, so a
 * mismatch throws ClassCastException when invoke or drawing runs.
 */
package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.f0.ActionRunner
import com.raltevo.android.vhbuildertools.buttons.ButtonComponents
import com.raltevo.android.vhbuildertools.config.BuildConfig
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.coroutines.HomeCustomActionJob
import com.raltevo.android.vhbuildertools.coroutines.LoginCustomActionJob
import com.raltevo.android.vhbuildertools.customactions.CustomActionType2
import com.raltevo.android.vhbuildertools.m0.d2
import com.raltevo.android.vhbuildertools.pairing.ButtonGroupContent
import com.raltevo.android.vhbuildertools.parcel.ParcelReader
import com.raltevo.android.vhbuildertools.sections.SettingsSections
import com.raltevo.android.vhbuildertools.sensing.ComposeUtils
import com.raltevo.android.vhbuildertools.settings.HybridSettingsScreen
import com.raltevo.android.vhbuildertools.settings.showTripResult
import com.raltevo.android.vhbuildertools.composables2.Dimens
import kotlinx.coroutines.launch

import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

/**
 * Depending on variant, viewModel is a HomeViewModel, LoginViewModel, MutableState or
 * LsdkSettingsViewModel. payload is a CustomMessage, ImageVector or d2.
 */
class ScreenContentLambda(
    private val viewModel: Any,
    private val payload: Any,
    private val navigator: Any,
    private val variant: Int,
) : Function2<Any?, Any?, Unit> {

    // Variants 0 and 1 handle custom message actions; the others draw screen content with the
    // Composer that p1 holds.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0, 1 -> handleCustomAction(p1 as CustomActionTypes, p2 as Boolean)
            else -> {
                // Calling the composable lambda through the (Composer, Int) function type runs
                // drawContent with the Composer from p1. The changed flags are passed as 0.
                val content: @Composable () -> Unit = { drawContent() }
                (content as (Composer, Int) -> Unit)(p1 as Composer, 0)
            }
        }
    }

    /**
     * Both variants expect payload to be a CustomMessage and navigator a NavHostController. Only
     * the message id goes to the job.
     */
    private fun handleCustomAction(actionType: CustomActionTypes, swipeEnabled: Boolean) {
        if (variant == 0) {
            val viewModel = viewModel as HomeViewModel
            val message = payload as CustomMessage
            // The home branch builds its runner with 4 and the login branch with 5. Apart from
            // that, the branches differ only in view model type and job class.
            val actionRunner = ActionRunner(swipeEnabled, navigator as NavHostController, viewModel, 4)
            // The job runs in viewModelScope, so handleCustomAction returns right after launching
            // it. Clearing the view model cancels the job.
            viewModel.viewModelScope.launch(
                block = HomeCustomActionJob(viewModel, message.id, actionType, actionRunner, null)
            )
        } else {
            val viewModel = viewModel as LoginViewModel
            val message = payload as CustomMessage
            val actionRunner = ActionRunner(swipeEnabled, navigator as NavHostController, viewModel, 5)
            viewModel.viewModelScope.launch(
                block = LoginCustomActionJob(viewModel, message.id, actionType, actionRunner, null)
            )
        }
    }

    @Composable
    private fun drawContent() {
        // Variant 2 expects viewModel to be a MutableState, payload an ImageVector and navigator a
        // CustomActionType2.
        if (variant == 2) {
            val icon = payload as ImageVector
            val toggleState = viewModel as MutableState<*>
            ButtonComponents.instance.header(ButtonGroupContent(navigator as CustomActionType2, 4))
            val modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
            // Keying remember on toggleState keeps one click handler across recompositions. A new
            // handler is built only when a different state object arrives.
            val onClick = remember(toggleState) { ComposeUtils.clickHandler(toggleState, 11) }
            // The icon's name also serves as its content description for accessibility services.
            Image(
                imageVector = icon,
                contentDescription = icon.name,
                modifier = modifier.clickable(onClick = onClick),
            )
        } else {
            val settingsViewModel = viewModel as LsdkSettingsViewModel
            // showTripResult runs before the settings content in both branches below.
            showTripResult(null, settingsViewModel, payload as d2)
            if (BuildConfig.ENABLE_BTHYBRID) {
                HybridSettingsScreen(settingsViewModel)
            } else {
                ComposeHelpers.LsdkSettings(settingsViewModel)
                // Only this section uses navigator, which must be a NavHostController on this
                // path. The other sections read only settingsViewModel.
                ParcelReader.NavigationSettings(navigator as NavHostController)
                ParcelReader.SdkSettings(settingsViewModel)
                SettingsSections.AdvancedSettings(settingsViewModel)
            }
        }
    }
}
