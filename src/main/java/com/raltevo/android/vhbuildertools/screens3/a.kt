package com.raltevo.android.vhbuildertools.screens3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.fillMaxSize
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.raltevo.android.tools.navigationObserver
import com.raltevo.android.vhbuildertools.screens.NavHostContentLambda
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.nornevel.tag.MainActivity

/**
 * The content MainActivity sets: the app's root navigation (graph "root"), starting at the splash,
 * which leads on to "login", or when signed in to the route picker's onboarding or home. The
 * destinations are NavHostContentLambda's root graph; the view models its routes share are the
 * activity's, made by its default factory.
 */
object a {
    @JvmField
    val c: @Composable () -> Unit = {
        val navController = rememberNavController()
        val activity = LocalContext.current as MainActivity
        val loginViewModel: LoginViewModel = viewModel()
        val homeViewModel: HomeViewModel = viewModel()
        val tagViewModel: TagViewModel = viewModel()
        val tagRecoveryViewModel: TagRecoveryViewModel = viewModel()
        val graph = NavHostContentLambda(loginViewModel, homeViewModel, tagViewModel, navController, activity, tagRecoveryViewModel)
        navigationObserver(navController)
        NavHost(navController, "splash", Modifier.fillMaxSize(), route = "root") { graph(this) }
    }
}
