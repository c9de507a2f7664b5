/*
 * Runs one of thirteen click actions, chosen by the integer i. Each action reads its inputs from
 * two untyped slots, and their constructor names fit only some cases. Each branch casts those
 * slots to the types it needs when invoke runs, so a mismatched pair throws ClassCastException
 * only when the action fires. The view-model cases (1, 3, 5, 12) hand a coroutine body to e6.f.J0
 * with the model's yb.g.Z scope. Cases 5, 6 and 7 also report an analytics event through
 * EventBridge, and cases 0, 1, 2 and 5 clear a Boolean h1 state.
 */
package com.raltevo.android.vhbuildertools.screens

import android.content.Context
import android.content.Intent

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.coroutines.LogoutCoroutine
import com.raltevo.android.vhbuildertools.coroutines.OnBoardingStartCoroutine
import com.raltevo.android.vhbuildertools.coroutines.loadAnomalies
import com.raltevo.android.vhbuildertools.coroutines.onBoardingPermissionLambda
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.h8.a
import com.raltevo.android.vhbuildertools.h8.c
import com.raltevo.android.vhbuildertools.routing.ParcelReader
import com.raltevo.android.vhbuildertools.screens2.SetTrueLambda
import com.raltevo.android.vhbuildertools.lambdas3.k0
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.lambdas3.n

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPosition
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

import it.nornevel.tag.MainActivity
import it.nornevel.tag.R

/**
 * The second and third constructor values take whatever type the chosen case expects; for example,
 * case 3 reads a view model and a String, and case 6 reads a Context and an optional share text.
 */
class ActionLambda(
    private val i: Int,
    private val navController: Any?,
    private val showBatteryDialog: Any?,
) : Function0<Unit> {
    override fun invoke() {
        // Values 0 to 12 pick a case; any other value, negative ones included, falls to the else
        // branch.
        when (i) {
            // Calls n on the k0 before clearing the dialog flag; case 2 does the same two steps in
            // the opposite order with a NavController.
            0 -> {
                (navController as k0).n()
                (showBatteryDialog as h1<Boolean>).value = false
            }
            1 -> {
                // The lambda captures this model, so the started coroutine works on the same
                // instance whose scope launches it.
                val model = navController as OnBoardingViewModel
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(model), null, null, launched { OnBoardingStartCoroutine(model)() }, 3
                )
                (showBatteryDialog as h1<Boolean>).value = false
            }
            2 -> {
                (showBatteryDialog as h1<Boolean>).value = false
                (navController as NavController).n()
            }
            // The second slot is the String that loadAnomalies receives alongside the model.
            3 -> {
                val model = navController as AnomaliesViewModel
                val s = showBatteryDialog as String
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(model), null, null,
                    launched { loadAnomalies(model, s) }, 3
                )
            }
            // A null callback makes this case do nothing; the second slot is passed on unchanged,
            // null included.
            4 -> {
                (navController as ((Any?) -> Unit)?)
                    ?.invoke(showBatteryDialog)
            }
            // The flag is cleared and logout launched first; the analytics event follows in the
            // same call.
            5 -> {
                (showBatteryDialog as h1<Boolean>).value = false
                val model = navController as LoginViewModel
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(model), null, null, launched { LogoutCoroutine(model)() }, 3
                )
                EventBridge.trackAnalytics(
                    AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "fai logout",
                            "action_effect" to "logout",
                            "action_detail" to "fai logout",
                        )
                    )
                )
            }
            6 -> {
                EventBridge.trackAnalytics(
                    AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "condivisione",
                            "action_effect" to "apertura modale condivisione",
                            "action_detail" to "condivisione smart drive",
                        )
                    )
                )
                // A null second slot falls back to the built-in share message; the chooser titled
                // with R.string.share lets the user pick the receiving app.
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        (showBatteryDialog as String?) ?: "Scarica e accedi all'app Smart Drive per attivare le funzionalità del tuo dispositivo: https://m.app.example/apptag"
                    )
                    type = "text/plain"
                }

                val context = navController as Context
                context.startActivity(
                    Intent.createChooser(intent, context.getString(R.string.share))
                )
            }
            // The position is read from the n3 state when the click happens, so the callback gets
            // null if none is held yet.
            7 -> {
                EventBridge.trackAnalytics(
                    AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "apri il navigatore",
                            "action_effect" to "apertura app navigatore",
                            "action_detail" to "apertura app navigatore"
                        )
                    )
                )
                (navController as (TagLastPosition?) -> Unit).invoke((showBatteryDialog as n3<TagLastPosition?>).value)
            }
            8 -> {
                (navController as LoginViewModel).emitInitialEvent()
                (showBatteryDialog as NavController).n()
            }
            9 -> {
                val aPermissions = navController as com.raltevo.android.vhbuildertools.h8.g
                // A non-empty list a leads to c on the same object; an empty one runs the fallback
                // callback in the second slot instead.
                if (aPermissions.a.isNotEmpty()) {
                    aPermissions.c()
                } else {
                    (showBatteryDialog as Function0<Unit>).invoke()
                }
            }
            // Here the first slot is itself the i0 scope passed straight to J0, not a view model,
            // and SetTrueLambda wraps the Boolean state.
            10 -> {
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    navController as com.raltevo.android.vhbuildertools.ln.i0,
                    null,
                    null,
                    SetTrueLambda(showBatteryDialog as h1<Boolean>) as Function2<*, *, *>,
                    3
                )
            }
            // The selected trip is cleared before n runs, so the state is already null by then.
            11 -> {
                (navController as LsdkTripViewModel).selectedTripState.value = null
                (showBatteryDialog as NavController).n()
            }
            12 -> {
                val model = navController as OnBoardingViewModel
                val list = showBatteryDialog as ArrayList<String>
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(model), null, null, launched { model.onBoardingPermissionLambda(list) }, 3
                )
            }
            else -> {
                // The activity in the second slot supplies the start route, which is passed with
                // "root" to navigatePoppingTo.
                ParcelReader.navigatePoppingTo(
                    navController as k0,
                    startRoute(showBatteryDialog as MainActivity),
                    "root"
                )
            }
        }
    }
}

/** A coroutine body as the launch helper (e6.f.J0) takes it, with the scope as its receiver. */
private fun launched(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = block as Function2<*, *, *>
