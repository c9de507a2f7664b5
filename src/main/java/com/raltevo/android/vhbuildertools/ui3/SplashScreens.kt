package com.raltevo.android.vhbuildertools.ui3

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.dialogs.MessageDialog
import com.raltevo.android.vhbuildertools.kl.DeprecatedAppEventReporter
import com.raltevo.android.vhbuildertools.kl.MaintenanceEventReporter
import com.raltevo.android.vhbuildertools.kl.SplashDismissAction
import com.raltevo.android.vhbuildertools.kl.SplashRoutingCoroutine
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel
import it.nornevel.tag.R

/** The splash route's screen and where it leads. */
object SplashScreens {
    /** Leaves the splash for [route]; the splash is dropped from the back stack, so back does not return to it. */
    fun navigateTo(navController: NavHostController, route: String) {
        navController.navigate(route) {
            popUpTo("splash") { inclusive = true }
        }
    }

    /**
     * The splash route: the logo while [SplashViewModel] fetches the app info, then the gate
     * ([SplashRoutingCoroutine]) each time the fetch state changes: the maintenance notice, the
     * update-required notice (each reported to analytics), or on to [loggedInRoute] / login; a
     * failed fetch offers to try again.
     */
    fun splashScreen(navController: NavHostController, loggedInRoute: String, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { SplashScreen(navController, loggedInRoute) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The activity's factory makes the view model from the app graph (the route entry's own cannot). */
private fun Context.viewModelFactory(): HasDefaultViewModelProviderFactory? {
    var context: Context? = this
    while (context is ContextWrapper && context !is HasDefaultViewModelProviderFactory) context = context.baseContext
    return context as? HasDefaultViewModelProviderFactory
}

@Composable
private fun SplashScreen(navController: NavHostController, loggedInRoute: String) {
    val viewModel: SplashViewModel = viewModel(factory = LocalContext.current.viewModelFactory()?.defaultViewModelProviderFactory)
    val authState = viewModel.splashState.collectAsState()
    val maintenance = remember { mutableStateOf(false) }
    val outdated = remember { mutableStateOf(false) }
    // A failed fetch offers to fetch again (SplashDismissAction), so it never keeps the user on the splash
    val retry = remember { mutableStateOf(false) }
    LaunchedEffect(authState.value) {
        retry.value = authState.value is ErrorResult
        SplashRoutingCoroutine(viewModel, navController, loggedInRoute, authState, maintenance, outdated)(this)
    }
    Box(Modifier.fillMaxSize()) {
        Image(painterResource(R.drawable.logo_transparent), null, Modifier.align(Alignment.Center))
        if (maintenance.value) {
            LaunchedEffect(Unit) { MaintenanceEventReporter()(this) }
            Text("App in manutenzione", Modifier.align(Alignment.BottomCenter))
        } else if (outdated.value) {
            LaunchedEffect(Unit) { DeprecatedAppEventReporter()(this) }
            Text("App deprecata: aggiorna l'app", Modifier.align(Alignment.BottomCenter))
        }
    }
    if (retry.value) {
        MessageDialog(stringResource(R.string.network_error_title), stringResource(R.string.network_error_subtitle),
            stringResource(R.string.button_retry), SplashDismissAction(viewModel, retry))
    }
}
