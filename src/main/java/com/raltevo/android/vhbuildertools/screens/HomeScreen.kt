/*
 * Composable body of the home destination, written directly against the composer. It gets an
 * OnBoardingViewModel from the current ViewModelStoreOwner, collects its UI and dialog state, and
 * keeps two remembered booleans that decide whether the error dialog and the battery whitelist
 * dialog are drawn. A launched effect keyed on the battery-whitelist-done value runs
 * BatteryWhitelistCheck, which receives the battery dialog flag. The onboarding scaffold wraps an
 * OnBoardingNavHost that receives the error dialog flag, so both flags are shared with code this
 * screen hands them to. Group starts and ends must stay paired and in the same order on every
 * pass.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.tools.navigationObserver
import androidx.compose.animation.AnimatedContentScope
import com.raltevo.android.vhbuildertools.callbacks.DerivedStateLambda
import com.raltevo.android.vhbuildertools.compose.ComposableLambdas
import com.raltevo.android.vhbuildertools.compose.ComposeFunctions
import com.raltevo.android.vhbuildertools.compose.Dialogs
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import com.raltevo.android.vhbuildertools.io.Composers
import com.raltevo.android.vhbuildertools.layouts.OnBoardingScaffold
import com.raltevo.android.vhbuildertools.lifecycle.DefaultExtrasOwner
import com.raltevo.android.vhbuildertools.lifecycle.defaultExtras
import com.raltevo.android.vhbuildertools.navhost.ComposeNavHost
import com.raltevo.android.vhbuildertools.navigation.BackStackEntry
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import com.raltevo.android.vhbuildertools.platform.AndroidCompositionLocals
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.Effects
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.screens.BatteryWhitelistCheck
import com.raltevo.android.vhbuildertools.actions.ClickHandler
import com.raltevo.android.vhbuildertools.screens.ActionLambda
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.viewmodelcompose.LocalViewModelStoreOwner
import com.raltevo.android.vhbuildertools.viewmodelextras.EmptyExtras
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.BatteryWhitelistDone
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.BatteryWhitelistUrl
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import it.nornevel.tag.MainActivity
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Content of the home destination: hosts the onboarding flow and its dialogs.
 */
@Suppress("LongMethod", "UNCHECKED_CAST")
class HomeScreen(
    private val homeViewModel: HomeViewModel,
    onSettingsClick: NavigationRouteAction,
    onSignOut: NavigationRouteAction
) : (AnimatedContentScope, BackStackEntry, Composer, Int) -> Unit {
    // Wraps each route action as a plain () -> Unit so it can be handed to the nav host, and each
    // call forwards to the constructor argument.
    private val onSettingsClick: () -> Unit = { onSettingsClick() }
    private val onSignOut: () -> Unit = { onSignOut() }

    override fun invoke(scope: AnimatedContentScope, entry: BackStackEntry, composer: Composer, changed: Int) {
        // The cast requires the runtime to pass a ComposerImpl; any other Composer throws
        // ClassCastException.
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceableGroup(1890788296)
        // Composition fails with the given message when no owner is provided at this point in the
        // tree.
        val owner = checkNotNull(LocalViewModelStoreOwner.current(composerImpl)) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val factory = ComposeNavHost.viewModelFactory(owner, composerImpl)
        composerImpl.startReplaceableGroup(1729797275)
        // Extras come from the owner only when it implements DefaultExtrasOwner, and otherwise the
        // empty extras are used.
        val extras = if (owner is DefaultExtrasOwner) owner.defaultExtras() else EmptyExtras
        val viewModel = ComposeUtils.viewModel(OnBoardingViewModel::class.java, owner, factory, extras, composerImpl)
        // Closes the two groups opened above, inner group first.
        composerImpl.end(false)
        composerImpl.end(false)
        val onboardingViewModel = viewModel as OnBoardingViewModel
        // This controller is passed to the observer, the effect, the error dialog action and the
        // nav host, so they all act on the same onboarding back stack.
        val navController = ComposeUtils.rememberNavController(emptyArray(), composerImpl)
        val uiState = ComposeFunctions.collectAsState(onboardingViewModel.uiState, composerImpl)
        val dialogState = ComposeFunctions.collectAsState(onboardingViewModel.dialogState, composerImpl)
        val batteryWhitelistDone = onboardingViewModel.batteryWhitelistDone
        // The context must be a MainActivity, or the cast throws.
        val activity = composerImpl.consume(AndroidCompositionLocals.LocalContext) as MainActivity
        val batteryWhitelistUrl = onboardingViewModel.batteryWhitelistUrlFlow

        // remember { mutableStateOf(false) }: visibility of the error dialog
        composerImpl.startReplaceableGroup(-492369756)
        // On the first pass the slot holds the EMPTY sentinel, so a new false state is created and
        // stored. Later passes get the same state object back, which keeps the flag across
        // recompositions.
        var errorDialogSlot = composerImpl.rememberedValue()
        val empty = Composers.EMPTY
        if (errorDialogSlot === empty) {
            errorDialogSlot = ComposeFunctions.mutableStateOf(false)
            composerImpl.updateRememberedValue(errorDialogSlot)
        }
        composerImpl.end(false)
        val showErrorDialog = errorDialogSlot as MutableState<Boolean>

        // remember { mutableStateOf(false) }: visibility of the battery whitelist dialog
        composerImpl.startReplaceableGroup(-492369756)
        // This uses the same group key as the slot above. The two are told apart only by position,
        // so their order must not change.
        var batteryDialogSlot = composerImpl.rememberedValue()
        if (batteryDialogSlot === empty) {
            batteryDialogSlot = ComposeFunctions.mutableStateOf(false)
            composerImpl.updateRememberedValue(batteryDialogSlot)
        }
        composerImpl.end(false)
        val showBatteryDialog = batteryDialogSlot as MutableState<Boolean>

        navigationObserver(navController)

        // The done value is the effect key, so the check is tied to that value rather than run
        // again on every recomposition.
        val whitelistDone = batteryWhitelistDone.value as BatteryWhitelistDone?
        Effects.launchedEffect(
            whitelistDone,
            BatteryWhitelistCheck(homeViewModel, navController, activity, batteryWhitelistDone, showBatteryDialog),
            composerImpl
        )

        if (showErrorDialog.value) {
            val texts = onboardingViewModel.errorTexts
            // Missing texts become empty strings, so the dialog always gets a non-null title and
            // message.
            val title = texts.title() ?: ""
            val message = texts.message() ?: ""
            val error = (batteryWhitelistUrl.value as BatteryWhitelistUrl?)?.error
            // The request id stays null if the URL state is null, carries no error, or the
            // exception chain yields no id.
            val requestId = error?.getStructuredHttpException()?.requestId
            Dialogs.errorDialog(title, message, requestId, ActionLambda(0, navController, showErrorDialog), composerImpl, 0)
        }

        val uiStateValue = uiState.value as ClickHandler?
        // remember(dialogState) { ... }: callback that closes the current dialog
        composerImpl.startReplaceableGroup(1157296644)
        // The dismiss callback is rebuilt only when dialogState differs from the last pass or
        // nothing is stored yet. Otherwise the stored instance is reused, so the scaffold gets the
        // same reference.
        val dialogStateChanged = composerImpl.changed(dialogState)
        var onDismiss = composerImpl.rememberedValue()
        if (dialogStateChanged || onDismiss === empty) {
            onDismiss = DerivedStateLambda(dialogState, 6)
            composerImpl.updateRememberedValue(onDismiss)
        }
        composerImpl.end(false)
        // The nav host is the scaffold's content. It receives the same error dialog flag this
        // screen reads, so destinations inside it can affect whether the dialog above is drawn.
        OnBoardingScaffold.render(
            null,
            uiStateValue,
            onDismiss as Function0<*>,
            ComposableLambdas.composableLambda(
                composerImpl,
                -1766210042,
                OnBoardingNavHost(
                    navController,
                    onboardingViewModel,
                    onSettingsClick,
                    entry,
                    onSignOut,
                    batteryWhitelistUrl,
                    showErrorDialog
                )
            ),
            composerImpl,
            3072,
            1
        )
        // ActionLambda mode 1 receives the onboarding view model here, while the error dialog's
        // mode 0 receives the controller.
        if (showBatteryDialog.value) {
            // Drawn after the scaffold, only while the flag is true. BatteryWhitelistCheck also
            // holds this flag.
            Dialogs.batteryDialog(ActionLambda(1, onboardingViewModel, showBatteryDialog), composerImpl, 0)
        }
    }
}
