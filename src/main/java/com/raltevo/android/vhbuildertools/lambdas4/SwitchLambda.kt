/*
 * One two-argument function class whose index, fixed at construction, picks one of thirty
 * behaviours, so that a single class serves as many distinct callbacks. invoke dispatches on that
 * index. Indices 0 to 3 pass the node in p1 to k.c and set density, lifecycle owner, saved-state
 * registry owner or layout direction on the result from p2. Index 6 completes a g4.n message with
 * an error, and index 7 writes a navigation controller's state into a Bundle. Every other index
 * falls through to renderContent, which takes p1 as a composer and p2 as a change mask and makes
 * one fixed set of calls per index. Instances keep no state besides the index and are shared
 * through the companion's named fields.
 */
package com.raltevo.android.vhbuildertools.lambdas4

import com.raltevo.android.vhbuildertools.i2.*
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.raltevo.android.vhbuildertools.components.ButtonComponents
import com.raltevo.android.vhbuildertools.components.ColorSchemeTokens
import com.raltevo.android.vhbuildertools.design.Dimens
import com.raltevo.android.vhbuildertools.feedback2.DialogStyles
import com.raltevo.android.vhbuildertools.g1.s
import com.raltevo.android.vhbuildertools.g4.o
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.labels.TertiaryButtonLabels
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.ln.r
import com.raltevo.android.vhbuildertools.ln.t
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.m0.j1
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.lambdas4.k
import com.raltevo.android.vhbuildertools.common.a0
import com.raltevo.android.vhbuildertools.actions.ActionContents
import com.raltevo.android.vhbuildertools.actions.ActionLabels
import com.raltevo.android.vhbuildertools.components.StyleDefaults
import com.raltevo.android.vhbuildertools.surfaces.SurfaceContents
import com.raltevo.android.vhbuildertools.theme4.ThemeColors
import com.raltevo.android.vhbuildertools.theme.Dimens as ThemeDimens
import com.raltevo.android.vhbuildertools.result.ThemeTextStyles
import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.lambdas2.v
import com.raltevo.android.vhbuildertools.lambdas3.y0
import it.nornevel.tag.R

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class SwitchLambda(@JvmField val index: Int) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    // Reached only through invoke's else branch, so in practice index is 4, 5 or 8 to 29, and
    // changed is p2 converted to Int. Each index makes a fixed set of calls and returns nothing,
    // and nothing is kept between calls.
    fun renderContent(composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
        val modifierCompanion = com.raltevo.android.vhbuildertools.a1.j.b
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2) {
            // Worked example: changed = 2 gives 2 and 0xb = 2, so C() is checked, and when it is
            // true O() runs and the call ends. changed = 3 gives 3, so the per-index calls always
            // run.
            val composerImpl = composer as p
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        // Indices 0 to 3, 6 and 7 are handled in invoke and never get here. The else branch covers
        // 29 and any index without its own branch.
        when (index) {
            // Indices 4, 5 and 8 make no calls at all, so these instances add nothing when
            // invoked.
            4 -> Unit
            5 -> Unit
            8 -> Unit
            9 -> {
                // The steps below run in a fixed sequence from U(-483455358) to the qn.f.x call at
                // the end. The copy_button label and the w5.k0.j call sit between qn.f.t and
                // qn.f.x.
                val composerImpl = composer as p
                // Column layout node holding the copy button label.
                composerImpl.U(-483455358)
                val measurePolicy = v.a(
                    com.raltevo.android.vhbuildertools.y.k.c,
                    com.raltevo.android.vhbuildertools.uo.c.W,
                    composerImpl,
                )
                composerImpl.U(-1323940314)
                // compositeKeyHash is read once here and used twice later: in the comparison with
                // E() and as the value passed to qn.f.s.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.o()
                val constructor = com.raltevo.android.vhbuildertools.v1.h.b
                val skippableUpdate = androidx.compose.ui.layout.a.l(modifierCompanion)
                // Before any node step, a_3 must be an o0.d. Otherwise n0.D() is called and a
                // NullPointerException is thrown, so nothing below runs.
                if (composerImpl.a_3 !is com.raltevo.android.vhbuildertools.o0.d<*>) {
                    n0.D()
                    throw NullPointerException()
                }
                composerImpl.X()
                // Exactly one of the two runs: n(constructor) with the v1.h.b value when O is
                // true, otherwise i0().
                if (composerImpl.O) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.i0()
                }
                // measurePolicy from v.a and the map from o() are each passed to W0, paired with a
                // different v1.h field, f and e respectively.
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    composerImpl,
                    measurePolicy,
                    com.raltevo.android.vhbuildertools.v1.h.f,
                )
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    composerImpl,
                    localMap,
                    com.raltevo.android.vhbuildertools.v1.h.e,
                )
                val setCompositeKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                // qn.f.s runs only when O is true or E() differs from the hash read earlier. For
                // example, with O false and E() equal to compositeKeyHash, the call is skipped.
                if (composerImpl.O || composerImpl.E() != compositeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(
                        compositeKeyHash,
                        composerImpl,
                        compositeKeyHash,
                        setCompositeKeyHash,
                    )
                }
                com.raltevo.android.vhbuildertools.qn.f.t(0, skippableUpdate, n2(composerImpl), composerImpl, 2058660585)
                // The copy_button string goes first, with a modifier built from d.g and then a.o
                // carrying ThemeDimens.itemSpacing as its fourth value. The trailing 48, 0, 130556
                // are passed as given.
                e4.b(
                    AppUiHelpers.getResourceString(R.string.copy_button, composerImpl),
                    androidx.compose.foundation.layout.a.o(
                        androidx.compose.foundation.layout.d.g(modifierCompanion),
                        0.0f,
                        0.0f,
                        0.0f,
                        ThemeDimens.itemSpacing,
                        7,
                    ),
                    0L, 0L, null, null, null, 0L, null,
                    com.raltevo.android.vhbuildertools.o2.l(3),
                    0L, 0, false, 0, 0, null, null, composerImpl, 48, 0, 130556,
                )
                com.raltevo.android.vhbuildertools.w5.k0.j(null, 0.0f, s.c_3, composerImpl, 384, 3)
                // This is the last call of the branch and follows both the label call and the
                // w5.k0.j call.
                com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
            }
            10 -> {
                // Case 10 passes the filters string with null in the modifier and d0 slots, unlike
                // cases 13, 16, 18, 20, 25 and 27, which pass a d0 field there.
                e4.b(
                    AppUiHelpers.getResourceString(R.string.filters, composer),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            }
            11 -> {
                // ThemeColors.primary and 4.0f are the only non-default arguments here; the rest
                // are zeros, nulls and the masks 432 and 25.
                j1.a(null, ThemeColors.primary, 4.0f, 0L, 0, composer, 432, 25)
            }
            12 -> {
                // Cases 12 and 24 make the identical call with the same arguments.
                ComposeHelpers.placeholder(null, null, null, false, composer, 0, 15)
            }
            13 -> {
                val modifier = androidx.compose.foundation.layout.d.g(modifierCompanion)
                // Cases 13 and 22 both pass o2.l(3) and a modifier from d.g. Case 13 also passes
                // d0.P where case 22 passes null.
                e4.b(
                    AppUiHelpers.getResourceString(R.string.network_error_title, composer),
                    modifier, 0L, 0L, null, d0.P, null, 0L, null,
                    com.raltevo.android.vhbuildertools.o2.l(3),
                    0L, 0, false, 0, 0, null, null, composer, 196656, 0, 130524,
                )
            }
            14 -> {
                // Cases 14, 17, 19, 21, 23 and 28 each call a ButtonComponents method with a label
                // or content object and 6, differing only in method and object.
                ButtonComponents.INSTANCE.SecondaryButton(ThemeTextStyles.secondaryButtonLabel, composer, 6)
            }
            15 -> {
                BatteryOnboardingComposables.content(composer, 0)
            }
            16 -> {
                val text = AppUiHelpers.getResourceString(R.string.tag_pairing_list_device_name, composer)
                    .uppercase(Locale.ROOT)
                e4.b(
                    text, null, 0L, 0L, null, d0.N, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196608, 0, 131038,
                )
            }
            17 -> {
                ButtonComponents.INSTANCE.PrimaryButton(StyleDefaults.primaryButtonLabel, composer, 6)
            }
            18 -> {
                // a.o gets 4.0f as its first value, then three zeros and 14.
                val modifier = androidx.compose.foundation.layout.a.o(modifierCompanion, 4.0f, 0.0f, 0.0f, 0.0f, 14)
                e4.b(
                    AppUiHelpers.getResourceString(R.string.home_devices, composer),
                    modifier, 0L, 0L, null, d0.K, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196656, 0, 131036,
                )
            }
            19 -> {
                ButtonComponents.INSTANCE.TertiaryButton(TertiaryButtonLabels.label, composer, 6)
            }
            20 -> {
                // The modifier is built inside out: a.m with Dimens.horizontalPadding first, then
                // a.o with Dimens.bottomPadding as its fourth value.
                val modifier = androidx.compose.foundation.layout.a.o(
                    androidx.compose.foundation.layout.a.m(modifierCompanion, Dimens.horizontalPadding, 0.0f, 2),
                    0.0f,
                    0.0f,
                    0.0f,
                    Dimens.bottomPadding,
                    7,
                )
                e4.b(
                    AppUiHelpers.getResourceString(R.string.other_smartphones, composer),
                    modifier, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196656, 0, 131036,
                )
            }
            21 -> {
                ButtonComponents.INSTANCE.PrimaryButton(ActionLabels.label, composer, 6)
            }
            22 -> {
                val modifier = androidx.compose.foundation.layout.d.g(
                    androidx.compose.foundation.layout.a.l(
                        modifierCompanion,
                        Dimens.horizontalPadding,
                        Dimens.verticalPadding,
                    ),
                )
                e4.b(
                    AppUiHelpers.getResourceString(R.string.no_anomalies_last_days, composer),
                    modifier, 0L, 0L, null, null, null, 0L, null,
                    com.raltevo.android.vhbuildertools.o2.l(3),
                    0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556,
                )
            }
            23 -> {
                ButtonComponents.INSTANCE.PrimaryButton(ActionContents.content, composer, 6)
            }
            24 -> {
                ComposeHelpers.placeholder(null, null, null, false, composer, 0, 15)
            }
            25 -> {
                e4.b(
                    AppUiHelpers.getResourceString(R.string.devices_add_new_device, composer),
                    null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196608, 0, 131038,
                )
            }
            26 -> {
                // Case 26 and the else branch both call ComposeHelpers.surface with 54 but with
                // different colour and content arguments.
                ComposeHelpers.surface(s.f, SurfaceContents.content, composer, 54)
            }
            27 -> {
                e4.b(
                    AppUiHelpers.getResourceString(R.string.your_opinion, composer),
                    null, 0L, 0L, null, d0.M, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196608, 0, 131038,
                )
            }
            28 -> {
                ButtonComponents.INSTANCE.PrimaryButton(DialogStyles.buttonLabel, composer, 6)
            }
            else -> {
                // Runs for index 29 and for any index with no branch of its own, so an unexpected
                // index makes this call instead of failing.
                ComposeHelpers.surface(ColorSchemeTokens.primary, DialogStyles.surfaceContent, composer, 54)
            }
        }
    }

    // Dispatches on index. Cases 0 to 3 and 6 return Unit after a side effect, case 7 returns a
    // Bundle or null, and every other index delegates to renderContent and returns Unit. p1 and p2
    // are cast with as, so arguments of the wrong type throw ClassCastException.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                // Cases 0 to 2 share one pattern: p1 is cast and passed to k.c, p2 is cast to the
                // type the setter takes, and the setter is called on k.c's result.
                k.c(p1 as androidx.compose.ui.node.a).setDensity(p2 as com.raltevo.android.vhbuildertools.p2.b)
                Unit
            }
            1 -> {
                k.c(p1 as androidx.compose.ui.node.a).setLifecycleOwner(p2 as a0)
                Unit
            }
            2 -> {
                k.c(p1 as androidx.compose.ui.node.a)
                    .setSavedStateRegistryOwner(p2 as com.raltevo.android.vhbuildertools.k5.g)
                Unit
            }
            3 -> {
                val view: View = k.c(p1 as androidx.compose.ui.node.a)
                // The when over p2 has one arm each for Ltr and Rtl, mapping each to the matching
                // View constant.
                view.layoutDirection = when (
                    p2 as com.raltevo.android.vhbuildertools.p2.l
                ) {
                    com.raltevo.android.vhbuildertools.p2.l.Ltr -> View.LAYOUT_DIRECTION_LTR
                    com.raltevo.android.vhbuildertools.p2.l.Rtl -> View.LAYOUT_DIRECTION_RTL
                }
                Unit
            }
            6 -> {
                // th may be null, in which case a new CancellationException is passed instead.
                // Messages that are not g4.n get no call and the branch just returns Unit.
                val message = p1 as o<*>
                val th = p2 as Throwable?
                // Completes a pending update that could not be delivered.
                if (message is com.raltevo.android.vhbuildertools.g4.n<*>) {
                    (message.b as r).Z(
                        t(
                            th ?: CancellationException(
                                "DataStore scope was cancelled before updateData could complete",
                            ),
                            false,
                        ),
                    )
                }
                Unit
            }
            7 -> {
                p1 as com.raltevo.android.vhbuildertools.x0.e
                val navController: com.raltevo.android.vhbuildertools.z4.v =
                    p2 as com.raltevo.android.vhbuildertools.z4.k0
                // Saves the navigation state; null when there is nothing to save.
                val navigatorNameToIdMap = ArrayList<String>()
                val navigatorState = Bundle()
                for (entry in navController.v.a.toMap().entries) {
                    entry.value as y0
                }
                // Each section below creates bundle only if no earlier section has, so every
                // section writes into the same Bundle.
                var bundle: Bundle? = null
                if (!navigatorNameToIdMap.isEmpty()) {
                    bundle = Bundle()
                    navigatorState.putStringArrayList(
                        "android-support-nav:controller:navigatorState:names",
                        navigatorNameToIdMap,
                    )
                    bundle.putBundle("android-support-nav:controller:navigatorState", navigatorState)
                }
                val backStack = navController.g_3
                if (!backStack.isEmpty()) {
                    if (bundle == null) {
                        bundle = Bundle()
                    }
                    // Each back-stack entry is cast to z4.l and wrapped by the z4.m constructor,
                    // keeping list order in the array.
                    bundle.putParcelableArray(
                        "android-support-nav:controller:backStack",
                        Array<Parcelable>(
                            backStack.size,
                        ) { index ->
                            com.raltevo.android.vhbuildertools.z4.m(
                                backStack[index] as com.raltevo.android.vhbuildertools.z4.l,
                            )
                        },
                    )
                }
                val backStackMap = navController.m
                if (!backStackMap.isEmpty()) {
                    if (bundle == null) {
                        bundle = Bundle()
                    }
                    // destinations and routes are filled in one pass over the same entries, so
                    // destinations[i] and routes[i] always come from one entry. For example, two
                    // entries give an IntArray of size 2 and two routes, any of which may be null.
                    val destinations = IntArray(backStackMap.size)
                    val routes = ArrayList<String?>()
                    for ((index, entry) in backStackMap.entries.withIndex()) {
                        destinations[index] = (entry.key as Number).toInt()
                        routes.add(entry.value as String?)
                    }
                    bundle.putIntArray("android-support-nav:controller:backStackDestIds", destinations)
                    bundle.putStringArrayList("android-support-nav:controller:backStackIds", routes)
                }
                val backStackStateMap = navController.n
                if (!backStackStateMap.isEmpty()) {
                    if (bundle == null) {
                        bundle = Bundle()
                    }
                    val backStackStates = ArrayList<String>()
                    // For each id, its states are stored under a key built by x8.a.c from the
                    // prefix and the id. The id is also added to backStackStates, so the stored
                    // names list every per-id array.
                    for ((id, savedState) in backStackStateMap) {
                        val key = id as String
                        val states = savedState as ArrayDeque<*>
                        backStackStates.add(key)
                        bundle.putParcelableArray(
                            com.raltevo.android.vhbuildertools.x8.a.c(
                                "android-support-nav:controller:backStackStates:",
                                key,
                            ),
                            Array<Parcelable>(
                                states.size,
                            ) { index -> states[index] as com.raltevo.android.vhbuildertools.z4.m },
                        )
                    }
                    bundle.putStringArrayList("android-support-nav:controller:backStackStates", backStackStates)
                }
                // The flag is stored only when true, so a false value leaves no key in the Bundle.
                if (navController.f) {
                    if (bundle == null) {
                        bundle = Bundle()
                    }
                    bundle.putBoolean("android-support-nav:controller:deepLinkHandled", navController.f)
                }
                // Becomes invoke's Any? result: null only when every section above wrote nothing.
                bundle
            }
            else -> {
                // p2 must be a Number; its Int value becomes the changed mask.
                renderContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                Unit
            }
        }
    }

    // Each named field holds one shared instance with a fixed index from 0 to 29, matching the
    // branches in invoke and renderContent. INSTANCE is index 0, the density case.
    companion object {
        @JvmField val INSTANCE: SwitchLambda = SwitchLambda(0)
        @JvmField val lifecycleOwnerUpdater: SwitchLambda = SwitchLambda(1)
        @JvmField val savedStateRegistryOwnerUpdater: SwitchLambda = SwitchLambda(2)
        @JvmField val layoutDirectionUpdater: SwitchLambda = SwitchLambda(3)
        @JvmField val emptyContent: SwitchLambda = SwitchLambda(4)
        @JvmField val blankContent: SwitchLambda = SwitchLambda(5)
        @JvmField val undeliveredUpdateHandler: SwitchLambda = SwitchLambda(6)
        @JvmField val navControllerSaver: SwitchLambda = SwitchLambda(7)
        @JvmField val noContent: SwitchLambda = SwitchLambda(8)
        @JvmField val copyButtonColumn: SwitchLambda = SwitchLambda(9)
        @JvmField val filtersTitle: SwitchLambda = SwitchLambda(10)
        @JvmField val progressIndicator: SwitchLambda = SwitchLambda(11)
        @JvmField val placeholderContent: SwitchLambda = SwitchLambda(12)
        @JvmField val networkErrorTitle: SwitchLambda = SwitchLambda(13)
        @JvmField val secondaryButton: SwitchLambda = SwitchLambda(14)
        @JvmField val onboardingContent: SwitchLambda = SwitchLambda(15)
        @JvmField val deviceNameHeader: SwitchLambda = SwitchLambda(16)
        @JvmField val primaryButton: SwitchLambda = SwitchLambda(17)
        @JvmField val homeDevicesTitle: SwitchLambda = SwitchLambda(18)
        @JvmField val tertiaryButton: SwitchLambda = SwitchLambda(19)
        @JvmField val otherSmartphonesTitle: SwitchLambda = SwitchLambda(20)
        @JvmField val actionButton: SwitchLambda = SwitchLambda(21)
        @JvmField val noAnomaliesText: SwitchLambda = SwitchLambda(22)
        @JvmField val actionContentButton: SwitchLambda = SwitchLambda(23)
        @JvmField val secondPlaceholderContent: SwitchLambda = SwitchLambda(24)
        @JvmField val addNewDeviceTitle: SwitchLambda = SwitchLambda(25)
        @JvmField val surfaceContent: SwitchLambda = SwitchLambda(26)
        @JvmField val yourOpinionTitle: SwitchLambda = SwitchLambda(27)
        @JvmField val dialogButton: SwitchLambda = SwitchLambda(28)
        @JvmField val dialogSurface: SwitchLambda = SwitchLambda(29)
    }
}
