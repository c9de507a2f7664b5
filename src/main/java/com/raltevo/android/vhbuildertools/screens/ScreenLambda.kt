/*
 * Adapts a four-argument function call into one of several composable screens, chosen by the
 * integer variant stored with three untyped fields: owner, host and extra. invoke sends variant 3
 * to the private list-entry renderer and every other variant to render. render casts the fields to
 * the types its branch expects, so a mismatched construction fails at draw time with a cast error.
 * The same fields mean different things per variant: view models and a navigation controller in
 * render, or a string list, the current selection and a click callback for variant 3.
 */
package com.raltevo.android.vhbuildertools.screens

import android.os.BaseBundle
import com.raltevo.android.vhbuildertools.f0.ActionRunner
import com.raltevo.android.vhbuildertools.screens3.PendingScreens.Item
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.config2.LoginScreen
import com.raltevo.android.vhbuildertools.tagscreen.TagScreens
import com.raltevo.android.vhbuildertools.lambda.FocusLambda
import com.raltevo.android.vhbuildertools.lambdas3.ComposableInfo
import com.raltevo.android.vhbuildertools.lambdas3.arguments
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.layoutui.LayoutScope
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import com.raltevo.android.vhbuildertools.screens3.PendingScreens
import com.raltevo.android.vhbuildertools.parcel.ParcelReader
import com.raltevo.android.vhbuildertools.parcel.TripsScreen
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.tripdetail.TripDetailScreens
import androidx.lifecycle.ViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.nornevel.tag.MainActivity
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ScreenLambda : Lambda<Unit>, Function4<Any?, Any?, Any?, Any?, Unit> {
    // Selects the branch. Variants 0, 1, 2 and 4 have their own screens in render, 3 goes to the
    // private invoke, and any other value reaches the tag screen.
    val variant: Int
    val owner: Any?
    val host: Any?
    val extra: Any?

    constructor(owner: ViewModel, navController: NavController, extra: Any?, variant: Int) : super(4) {
        // The navigation controller is stored as host, which is where every render branch casts it
        // back to NavController.
        this.variant = variant
        this.owner = owner
        this.host = navController
        this.extra = extra
    }

    fun render(layout: LayoutScope, info: ComposableInfo, composer: Composer) {
        when (this.variant) {
            0 -> {
                val loginViewModel = this.owner as LoginViewModel
                val function0 = this.extra as Function0<Unit>
                ComposeHelpers.LoginScreen(loginViewModel, function0, this.host as NavController, composer, 520)
                return
            }
            1 -> {
                val lsdkTripViewModel = this.owner as LsdkTripViewModel
                val navController = this.host as NavController
                val function0 = this.extra as Function0<Unit>
                ParcelReader.TripsScreen(lsdkTripViewModel, navController, function0, composer, 72)
                return
            }
            2 -> {
                TripDetailScreens.TripDetailScreen(this.host as NavController, this.owner as LsdkTripViewModel, this.extra as LsdkTripDetailViewModel, composer, 584)
                return
            }
            4 -> {
                val loginViewModel2 = this.owner as LoginViewModel
                // Both stored values are read from the login view model at draw time and passed to
                // the recovery screen as plain arguments.
                val storedTokenOrEmpty = loginViewModel2.getStoredTokenOrEmpty()
                val storedSecretOrEmpty = loginViewModel2.getStoredSecretOrEmpty()
                val tagRecoveryViewModel = this.extra as TagRecoveryViewModel
                val navController2 = this.host as NavController
                // The two route actions share one controller and differ only in their integer
                // code, giving the screen two separate navigation callbacks.
                TagScreens.TagRecoveryScreen(tagRecoveryViewModel, NavigationRouteAction(navController2, 17), NavigationRouteAction(navController2, 18), storedTokenOrEmpty, storedSecretOrEmpty, composer, 8)
                return
            }
            else -> {
                val bundle: BaseBundle? = info.arguments()
                // A missing bundle and a missing key both give false, since BaseBundle.getBoolean
                // defaults to false. For example, no arguments shows the non-onboarding tag
                // screen.
                val isOnboarding = if (bundle != null) bundle.getBoolean("isOnboarding") else false
                val tagViewModel = this.owner as TagViewModel
                val navController3 = this.host as NavController
                // The same flag feeds both callbacks and the screen. extra must be the
                // MainActivity that the second callback receives.
                TagScreens.TagScreen(tagViewModel, FocusLambda(navController3, isOnboarding, 4), ActionRunner(isOnboarding, navController3, this.extra as MainActivity, 7), isOnboarding, composer, 8)
                return
            }
        }
    }

    // Fixes variant 2 and places each argument in the field that render's trip-detail branch
    // reads: host, owner and extra.
    constructor(navController: NavController, lsdkTripViewModel: LsdkTripViewModel, lsdkTripDetailViewModel: LsdkTripDetailViewModel) : super(4) {
        this.variant = 2
        this.host = navController
        this.owner = lsdkTripViewModel
        this.extra = lsdkTripDetailViewModel
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (this.variant) {
            3 -> {
                // Variant 3 reads the call as list entry, index, composer and change flags,
                // unboxing both numbers with toInt.
                invoke(p1 as Item, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
                return
            }
            else -> {
                // Other variants unbox the fourth argument but discard it; only the scope, the
                // arguments holder and the composer reach render.
                val layout = p1 as LayoutScope
                val info = p2 as ComposableInfo
                val composer = p3 as Composer
                (p4 as Number).toInt()
                render(layout, info, composer)
                return
            }
        }
    }

    // Takes its parameters in the order owner, extra, host, unlike the first constructor's owner,
    // host, extra. For variant 3, owner is read as the string list, extra as the selection and
    // host as the click callback.
    constructor(owner: Any?, extra: Any?, host: Any?, variant: Int) : super(4) {
        this.variant = variant
        this.owner = owner
        this.extra = extra
        this.host = host
    }

    // Draws one entry of the list as a chip, marked when it equals the current selection.
    private fun invoke(item: Item, index: Int, composer: Composer, changedValue: Int) {
        var changed = changedValue
        // Bits 14 hold the item's change state. When the caller left them zero, the composer
        // compares the item and adds 4 if it changed or 2 if it did not.
        if ((changedValue and 14) == 0) {
            val composerImpl = composer as ComposerImpl
            val i: Int
            if (composerImpl.changed(item)) {
                i = 4
            } else {
                i = 2
            }
            changed = changed or i
        }
        // The index uses bits 112 in the same way: 32 when it changed, 16 when it did not.
        if ((changedValue and 112) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(index)) 32 else 16
        }

        // Skipping requires the masked flags to equal 146, which is 2 (item unchanged) plus 16
        // (index unchanged) plus bit 128 from the incoming value. The composer must also allow the
        // skip.
        if (((changed and 731) == 146) && (composer as ComposerImpl).canSkip()) {
            composer.skipToGroupEnd()
        } else {
            // The index must lie within the owner list and the entry must be a String; otherwise
            // the lookup or the cast throws.
            val v = (this.owner as List<*>)[index] as String
            PendingScreens.spacer(Dimens.itemSpacing, composer, 6)
            // The chip is marked only when extra equals this entry, so a null selection marks
            // none. host receives the string of the clicked chip.
            PendingScreens.SelectableChip(v, (this.extra as String?) == v, false, this.host as Function1<String, Unit>, composer, ((changed and 14) shr 3) and 14, 4)
            return
        }
    }
}
