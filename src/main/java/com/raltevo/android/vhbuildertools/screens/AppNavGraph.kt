/*
 * Composes one navigation destination, chosen by an integer type fixed at construction: a login
 * screen, a feedback sheet, the home graph, or the onboarding start screen. Each of the four
 * constructors stores its arguments in the same six untyped fields, and what each field holds
 * depends on type. content casts the fields back for its branch, and invoke casts its four untyped
 * arguments and forwards them to content in the same way for every type. The home branch does the
 * most work: it fetches four view models, reads several view-model states, counts the unmet device
 * requirements, builds effect objects, may show a pairing error dialog, and passes all of these
 * into a nested graph.
 */
package com.raltevo.android.vhbuildertools.screens

import android.os.BaseBundle
import com.raltevo.android.tools.navigationObserver
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import com.raltevo.android.vhbuildertools.dialogs.PairingErrorDialogAction
import com.raltevo.android.vhbuildertools.feedback.FeedbackState
import com.raltevo.android.vhbuildertools.xk.LogMessageLambda
import com.raltevo.android.vhbuildertools.screens.HomeGraphScreens
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.on.p0
import com.raltevo.android.vhbuildertools.screens.FeedbackSheetContent
import com.raltevo.android.vhbuildertools.layoutui.t
import com.raltevo.android.vhbuildertools.connectionstate.PairFailedState
import com.raltevo.android.vhbuildertools.connectionstate.ErrorState
import com.raltevo.android.vhbuildertools.connectionstate.PairingState
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingSteps
import com.raltevo.android.vhbuildertools.login.FalseProvider
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambda2.x0
import com.raltevo.android.vhbuildertools.lambdas3.k0
import com.raltevo.android.vhbuildertools.lambdas3.l
import com.raltevo.android.vhbuildertools.lambdas3.y0
import com.raltevo.android.vhbuildertools.lambdas3.b
import com.raltevo.android.vhbuildertools.s4.e
import com.raltevo.android.vhbuildertools.screens.NavGraphBuilderLambda
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.nornevel.tag.MainActivity
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Navigation destination content; [type] selects which screen is shown
 * (0 login, 1 feedback, 2 home graph, 3 onboarding).
 */
@Suppress("UNCHECKED_CAST")
class AppNavGraph : Lambda<Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    // content treats every value other than 0, 1 and 2 as the onboarding case, so the constructors
    // and the when branches must agree on these numbers.
    val type: Int
    // Holds the main input of each branch: the LoginViewModel for type 0, the feedback holder for
    // 1, the HomeViewModel for 2 and the OnBoardingViewModel for 3. The other untyped fields also
    // change meaning with type, so a constructor and its content branch must agree on which field
    // holds what.
    val subject: Any?
    val callback: Any?
    val extra: Any?
    val navTarget: Any?
    val dependency: Any?

    constructor(
        feedbackState: n3<*>,
        sheetState: n3<*>,
        homeViewModel: HomeViewModel,
        navController: k0,
        visibleState: h1<Any?>
    ) : super(4) {
        // Feedback-sheet variant: dependency receives the visibility holder, which branch 1 does
        // not read itself but passes on into FeedbackSheetContent.
        type = 1
        subject = feedbackState
        callback = sheetState
        extra = homeViewModel
        navTarget = navController
        dependency = visibleState
    }

    // Each branch casts the fields back to the types it expects and composes its screen. A field
    // that holds the wrong type for its branch fails with ClassCastException at the first
    // mismatched cast.
    fun content(scope: t, entry: l, composer: k) {
        when (type) {
            0 -> {
                val loginViewModel = subject as LoginViewModel
                val checkPermissions = callback as () -> Unit
                val devicesViewModel = dependency as DevicesViewModel
                val goToHome = extra as () -> Unit
                val navController = navTarget as k0
                // Besides the stored callbacks, loginScreen also gets a fresh
                // NavigationRouteAction built around the same navController with the argument 3.
                HomeGraphScreens.loginScreen(
                    loginViewModel, checkPermissions, devicesViewModel, goToHome, navController,
                    NavigationRouteAction(navController, 3), composer, 33288
                )
                return
            }
            1 -> {
                // Reads the current Feedback from the holder. When it is null the branch composes
                // nothing and returns, so the sheet appears only while a feedback value exists.
                val value = (subject as n3<*>).value as Feedback?
                if (value != null) {
                    val sheetState = callback as n3<*>
                    val homeViewModel = extra as HomeViewModel
                    val navController = navTarget as k0
                    val visibleState = dependency as h1<Any?>
                    // The sheet gets the FeedbackState read from sheetState. Its content, passed
                    // through o4.s, is a FeedbackSheetContent that wraps the non-null feedback,
                    // the home view model, navController and the visibility holder.
                    HomeGraphScreens.sheetLayout(
                        null,
                        sheetState.value as FeedbackState, null,
                        o4.s(composer, -1984392780, FeedbackSheetContent(value, homeViewModel, navController, visibleState)),
                        composer, 3072, 5
                    )
                }
                return
            }
            2 -> {
                // This branch builds its own navController with b.w, because navTarget holds the
                // LogMessageLambda here.
                val navController = b.w(arrayOf<y0<*>>(), composer)
                val composerImpl = composer as p

                // This block and the three after it repeat one pattern and differ only in the
                // class handed to b.F. Each gets an owner from v4.a.a and fails with
                // IllegalStateException if that returns null, gets a factory from m9.g.n, chooses
                // extras and asks b.F for the model. Each block calls U twice before b.F and
                // u(false) twice after it.
                composerImpl.U(1890788296)
                val loginOwner = com.raltevo.android.vhbuildertools.v4.a.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                val loginFactory = com.raltevo.android.vhbuildertools.m9.g.n(loginOwner, composerImpl)
                composerImpl.U(1729797275)
                // Extras come from the owner itself when it is an s4.o; any other owner gets the
                // shared u4.a.b value.
                val loginExtras = if (loginOwner is com.raltevo.android.vhbuildertools.s4.o)
                    loginOwner.e()
                else
                    com.raltevo.android.vhbuildertools.u4.a.b
                val loginModel = b.F(LoginViewModel::class.java, loginOwner, loginFactory, loginExtras, composerImpl)
                composerImpl.u(false)
                composerImpl.u(false)
                val loginViewModel = loginModel as LoginViewModel

                composerImpl.U(1890788296)
                val rescueOwner = com.raltevo.android.vhbuildertools.v4.a.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                val rescueFactory = com.raltevo.android.vhbuildertools.m9.g.n(rescueOwner, composerImpl)
                composerImpl.U(1729797275)
                val rescueExtras = if (rescueOwner is com.raltevo.android.vhbuildertools.s4.o)
                    rescueOwner.e()
                else
                    com.raltevo.android.vhbuildertools.u4.a.b
                val rescueModel = b.F(RescueViewModel::class.java, rescueOwner, rescueFactory, rescueExtras, composerImpl)
                composerImpl.u(false)
                composerImpl.u(false)
                val rescueViewModel = rescueModel as RescueViewModel

                composerImpl.U(1890788296)
                val anomaliesOwner = com.raltevo.android.vhbuildertools.v4.a.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                val anomaliesFactory = com.raltevo.android.vhbuildertools.m9.g.n(anomaliesOwner, composerImpl)
                composerImpl.U(1729797275)
                val anomaliesExtras = if (anomaliesOwner is com.raltevo.android.vhbuildertools.s4.o)
                    anomaliesOwner.e()
                else
                    com.raltevo.android.vhbuildertools.u4.a.b
                val anomaliesModel = b.F(AnomaliesViewModel::class.java, anomaliesOwner, anomaliesFactory, anomaliesExtras, composerImpl)
                composerImpl.u(false)
                composerImpl.u(false)
                val anomaliesViewModel = anomaliesModel as AnomaliesViewModel

                composerImpl.U(1890788296)
                val devicesOwner = com.raltevo.android.vhbuildertools.v4.a.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                val devicesFactory = com.raltevo.android.vhbuildertools.m9.g.n(devicesOwner, composerImpl)
                composerImpl.U(1729797275)
                val devicesExtras = if (devicesOwner is com.raltevo.android.vhbuildertools.s4.o)
                    devicesOwner.e()
                else
                    com.raltevo.android.vhbuildertools.u4.a.b
                val devicesModel = b.F(DevicesViewModel::class.java, devicesOwner, devicesFactory, devicesExtras, composerImpl)
                composerImpl.u(false)
                composerImpl.u(false)
                val devicesViewModel = devicesModel as DevicesViewModel

                // Here subject and dependency hold the HomeViewModel and TagViewModel from the
                // type-2 constructor. Their flows are read through n0.Z or n0.a0, and several of
                // the returned holders (homeState, feedback, tagStatus, customMessage) are passed
                // whole to NavGraphBuilderLambda below.
                val homeViewModel = subject as HomeViewModel
                val homeState = n0.Z(homeViewModel.homeState, null, null, composerImpl, 2)
                val pairingStatus = n0.a0((dependency as TagViewModel).pairingStatus, composerImpl)
                // Only the serial number is kept. deviceId is null when the devices holder has no
                // value, and the cast throws if the holder contains anything other than a
                // CustomActionType2.
                val selectedDevice = n0.Z(devicesViewModel.devices, null, null, composerImpl, 2).value as CustomActionType2?
                val deviceId = selectedDevice?.serialNumber
                val feedback = n0.Z(homeViewModel.feedback, null, null, composerImpl, 2)
                val showRatingDialog = n0.a0(homeViewModel.showRatingDialog, composerImpl)
                val tagStatus = n0.a0(homeViewModel.tagStatus, composerImpl)
                val refreshRequested = n0.a0(homeViewModel.refreshRequested, composerImpl)
                val customMessage = n0.Z(homeViewModel.customMessage, null, null, composerImpl, 2)

                // E reads the stored slot. Only when it returns the io.k.M marker is a new holder
                // made with n0.H0(true) and handed to g0; otherwise the object that E returned is
                // used as is. Either way the rating flag starts out true.
                composerImpl.U(-492369756)
                var ratingEnabledValue = composerImpl.E()
                val empty = com.raltevo.android.vhbuildertools.io.k.M
                if (ratingEnabledValue == empty) {
                    ratingEnabledValue = n0.H0(true)
                    composerImpl.g0(ratingEnabledValue)
                }
                composerImpl.u(false)
                val ratingEnabled = ratingEnabledValue as h1<Any?>

                // Same pattern for the pairing error flag. It starts true, and the dialog below
                // can appear only while it stays true.
                composerImpl.U(-492369756)
                var pairingErrorValue = composerImpl.E()
                if (pairingErrorValue == empty) {
                    pairingErrorValue = n0.H0(true)
                    composerImpl.g0(pairingErrorValue)
                }
                composerImpl.u(false)
                val pairingErrorVisible = pairingErrorValue as h1<Any?>

                // The value that composerImpl.l returns for x0.b is cast to MainActivity, and that
                // activity's requirementsManager state supplies the seven checks.
                val activity = composerImpl.l(x0.b) as MainActivity
                val controller = activity.requirementsManager
                val requirements = controller.state
                // Each entry casts a state value to Boolean, so a null value throws here. For
                // example, with only Bluetooth switched off, checks holds one false, missingCount
                // is 1 and anyMissing is true; with all seven true, missingCount is 0 and
                // anyMissing is false.
                val checks = arrayOf(
                    requirements.isLocationPreciseGranted.value as Boolean,
                    requirements.isLocationBackgroundGranted.value as Boolean,
                    requirements.isBluetoothGranted.value as Boolean,
                    requirements.isNotificationGranted.value as Boolean,
                    requirements.isBluetoothOn.value as Boolean,
                    requirements.isGpsOn.value as Boolean,
                    requirements.isBatteryWhitelisted.value as Boolean
                )
                // at least one requirement is not met
                val missingCount = listOf(*checks).count { !it }
                val anyMissing = missingCount > 0

                // permissionsChecked comes from b.x with FalseProvider and no inputs. Its current
                // value and that of permissionsDialogShown are read here and handed to n0.c below.
                val permissionsChecked = b.x(arrayOf<Any>(), null, FalseProvider, composerImpl, 6) as h1<Any?>
                val permissionsCheckedValue = permissionsChecked.value as Boolean
                val permissionsDialogShown = homeViewModel.permissionsDialogShown
                val permissionsDialogShownValue = permissionsDialogShown.value as Boolean
                // The cast to Function1 succeeds only if the stored LogMessageLambda implements
                // it. The same navigator later goes to the pairing dialog action and to the nested
                // graph.
                val navigator = navTarget as Function1<Any?, Any?>
                val keys = arrayOf<Any?>(anyMissing, permissionsDialogShown, permissionsChecked, navigator)
                composerImpl.U(-568225417)
                var changed = false
                // The loop uses or rather than ||, so g is called on all four keys even after an
                // earlier one returned true. A new PermissionsEffect is built and stored when any
                // key returns true or the slot holds the io.k.M marker; otherwise the stored
                // object is reused.
                for (index in 0 until 4) {
                    changed = changed or composerImpl.g(keys[index])
                }
                var permissionsEffect = composerImpl.E()
                if (changed || permissionsEffect == empty) {
                    permissionsEffect = PermissionsEffect(anyMissing, navigator, permissionsDialogShown, permissionsChecked, null)
                    composerImpl.g0(permissionsEffect)
                }
                composerImpl.u(false)
                // n0.c gets both current booleans plus the permissions effect. Each of the four
                // n0.d calls after it pairs one current value with an effect built from the holder
                // that value came from.
                com.raltevo.android.vhbuildertools.o0.n0.c(
                    permissionsCheckedValue, permissionsDialogShownValue,
                    permissionsEffect as Function2<Any?, Any?, Any?>, composerImpl
                )
                com.raltevo.android.vhbuildertools.o0.n0.d(
                    refreshRequested.value as Boolean,
                    RefreshEffect(homeViewModel, refreshRequested, null), composerImpl
                )
                com.raltevo.android.vhbuildertools.o0.n0.d(
                    customMessage.value as CustomMessage?,
                    CustomMessageEffect(navController, customMessage, null), composerImpl
                )
                com.raltevo.android.vhbuildertools.o0.n0.d(
                    feedback.value as Feedback?,
                    FeedbackEffect(navController, feedback, null), composerImpl
                )
                // The rating effect also gets ratingEnabled, the flag created above with the value
                // true.
                com.raltevo.android.vhbuildertools.o0.n0.d(
                    showRatingDialog.value as Boolean,
                    RatingEffect(navController, showRatingDialog, ratingEnabled, null), composerImpl
                )
                // The lifecycle state is wrapped in p0 before n0.a0. Its value is read as a
                // nullable s4.u, so the n0.d call below can receive null.
                val lifecycleState = n0.a0(p0(activity.lifecycleTracker.state), composerImpl)
                val lifecycleValue = lifecycleState.value as com.raltevo.android.vhbuildertools.s4.u?
                composerImpl.U(511388516)
                // Same rebuild rule as the permissions effect, with two keys; because of or, g is
                // called on both.
                val lifecycleChanged = composerImpl.g(lifecycleState) or composerImpl.g(permissionsChecked)
                var lifecycleEffect = composerImpl.E()
                if (lifecycleChanged || lifecycleEffect == empty) {
                    lifecycleEffect = LifecycleEffect(permissionsChecked, lifecycleState, null)
                    composerImpl.g0(lifecycleEffect)
                }
                composerImpl.u(false)
                com.raltevo.android.vhbuildertools.o0.n0.d(
                    lifecycleValue, lifecycleEffect as Function2<Any?, Any?, Any?>, composerImpl
                )
                // The dialog needs three things: status ERROR, the visible flag still true, and a
                // reason of type PairFailedState. Any other reason shows nothing.
                if (pairingStatus.value as PairingState? is ErrorState &&
                    pairingErrorVisible.value as Boolean
                ) {
                    // This cast cannot fail, because the condition above has already checked for
                    // ErrorState.
                    val pairingError = pairingStatus.value as ErrorState
                    if (pairingError.tagConnectionError is PairFailedState) {
                        val title = homeViewModel.pairingErrorTitle()
                        val message = homeViewModel.pairingErrorMessage()
                        // The action gets pairingErrorVisible, the same flag that gates this
                        // dialog, along with the view models, navigator and navController. Title
                        // and message are both taken from the home view model.
                        val dialogAction = PairingErrorDialogAction(
                            homeViewModel, pairingError, navigator, devicesViewModel, navController, pairingErrorVisible, 1
                        )
                        HomeGraphScreens.pairingErrorDialog(title, message, dialogAction, composerImpl, 0)
                    }
                }
                navigationObserver(navController)
                // n0.q builds the nested graph with the strings "home/home" and "home".
                // NavGraphBuilderLambda gets every view model, holder and callback prepared above.
                // In this branch callback and extra are the two NavigationRouteAction values from
                // the type-2 constructor, cast to () -> Unit.
                n0.q(
                    navController, "home/home", androidx.compose.foundation.layout.d.c_3, null, "home",
                    null, null, null, null,
                    NavGraphBuilderLambda(
                        navController, homeViewModel, rescueViewModel, devicesViewModel, navigator, deviceId,
                        homeState, loginViewModel, callback as () -> Unit, extra as () -> Unit,
                        anomaliesViewModel, feedback, tagStatus, ratingEnabled, customMessage, activity
                    ),
                    composerImpl, 392, 488
                )
                return
            }
            else -> {
                val navController = navTarget as k0
                val onBoardingViewModel = subject as OnBoardingViewModel
                val goHome = callback as () -> Unit
                // The onboarding flag comes from the stored back stack entry's bundle. It is false
                // when b returns null or the key is absent, so true is passed only when the bundle
                // explicitly holds isOnboarding set to true.
                val bundle: BaseBundle? = (dependency as l).b()
                OnBoardingSteps.startScreen(
                    navController, onBoardingViewModel, goHome,
                    bundle?.getBoolean("isOnboarding") ?: false,
                    extra as () -> Unit, composer, 72
                )
                return
            }
        }
    }

    // Casts the untyped arguments to t, l and k and calls content. Every branch of the when does
    // the same thing, so the result is always Unit, and a wrong argument type fails with
    // ClassCastException before content runs.
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        when (type) {
            0 -> {
                val animatedScope = scope as t
                val backStackEntry = entry as l
                val currentComposer = composer as k
                (changed as Number).toInt()
                content(animatedScope, backStackEntry, currentComposer)
                return Unit
            }
            1 -> {
                val animatedScope = scope as t
                val backStackEntry = entry as l
                val currentComposer = composer as k
                (changed as Number).toInt()
                content(animatedScope, backStackEntry, currentComposer)
                return Unit
            }
            2 -> {
                val animatedScope = scope as t
                val backStackEntry = entry as l
                val currentComposer = composer as k
                (changed as Number).toInt()
                content(animatedScope, backStackEntry, currentComposer)
                return Unit
            }
            else -> {
                val animatedScope = scope as t
                val backStackEntry = entry as l
                val currentComposer = composer as k
                (changed as Number).toInt()
                content(animatedScope, backStackEntry, currentComposer)
                return Unit
            }
        }
    }

    // Onboarding variant (type 3): dependency holds the back stack entry that content reads the
    // bundle from, and extra holds the openPermissions callback that is passed as the fifth
    // argument to startScreen.
    constructor(
        navController: k0,
        onBoardingViewModel: OnBoardingViewModel,
        goHome: () -> Unit,
        backStackEntry: l,
        openPermissions: () -> Unit
    ) : super(4) {
        type = 3
        navTarget = navController
        subject = onBoardingViewModel
        callback = goHome
        dependency = backStackEntry
        extra = openPermissions
    }

    // Home-graph variant (type 2): the two route actions land in callback and extra, which branch
    // 2 casts to () -> Unit and passes to NavGraphBuilderLambda.
    constructor(
        homeViewModel: HomeViewModel,
        tagViewModel: TagViewModel,
        navigator: LogMessageLambda,
        firstAction: NavigationRouteAction,
        secondAction: NavigationRouteAction
    ) : super(4) {
        type = 2
        subject = homeViewModel
        dependency = tagViewModel
        navTarget = navigator
        callback = firstAction
        extra = secondAction
    }

    // Login variant (type 0): dependency carries the DevicesViewModel and extra the goToHome
    // callback, matching the casts in branch 0 of content.
    constructor(
        loginViewModel: LoginViewModel,
        checkPermissions: () -> Unit,
        devicesViewModel: DevicesViewModel,
        goToHome: () -> Unit,
        navController: k0
    ) : super(4) {
        type = 0
        subject = loginViewModel
        callback = checkPermissions
        dependency = devicesViewModel
        extra = goToHome
        navTarget = navController
    }
}
