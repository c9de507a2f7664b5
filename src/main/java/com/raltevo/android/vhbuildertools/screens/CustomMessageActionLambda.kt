package com.raltevo.android.vhbuildertools.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.coroutines.runHomeCustomAction
import com.raltevo.android.vhbuildertools.coroutines.runLoginCustomAction
import com.raltevo.android.vhbuildertools.messaging.CustomMessageHandler
import com.raltevo.android.vhbuildertools.routing.ParcelReader
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import kotlinx.coroutines.launch

/**
 * A custom message's answer as CustomMessageContent hands it (ScreenContentLambda's variants 0 and
 * 1 with their ActionRunner, whose files are still pending): the action is posted for the message;
 * unless the screen stays, the app then leaves it (variant 0 for the home, 1 for the login) and the
 * handler forgets the message.
 */
class CustomMessageActionLambda(
    private val viewModel: ViewModel,
    private val message: CustomMessage,
    private val navController: NavHostController,
    private val variant: Int,
) : (CustomActionTypes, Boolean) -> Unit {
    override fun invoke(actionType: CustomActionTypes, stay: Boolean) {
        viewModel.viewModelScope.launch {
            if (variant == 0) {
                val homeViewModel = viewModel as HomeViewModel
                homeViewModel.runHomeCustomAction(message.id, actionType) { done(stay, homeViewModel.sharedState, "home/home", null) }
            } else {
                val loginViewModel = viewModel as LoginViewModel
                loginViewModel.runLoginCustomAction(message.id, actionType) { done(stay, loginViewModel.userSession, "login/insertdata", "login") }
            }
        }
    }

    private fun done(stay: Boolean, handler: CustomMessageHandler, route: String, popUpTo: String?) {
        if (stay) return
        if (popUpTo == null) navController.popBackStack(route, false) else ParcelReader.navigatePoppingTo(navController, route, popUpTo)
        handler.notificationId = null
        handler.messageState.value = null
        handler.loadingState.value = false
    }
}
