/*
 * Composes either the anomalies screen or a pending custom message, with the branch chosen by
 * type. One constructor takes the type from the caller and stores the activity in owner and a view
 * model in extra. The other fixes type 0 and stores the anomalies view model in owner and the
 * device id in extra. content casts those fields back for its branch, and invoke casts its
 * arguments and forwards them to content in the same way for every type.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.custommessage.CustomMessageKt
import com.raltevo.android.vhbuildertools.screens.OpenLinkFunction
import com.raltevo.android.vhbuildertools.screens.CustomMessageActionLambda
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.layoutui.t
import com.raltevo.android.vhbuildertools.common.k1
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.lambdas3.k0
import com.raltevo.android.vhbuildertools.lambdas3.l
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage
import eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.MainActivity
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Navigation destination content; [type] 0 shows the anomalies screen,
 * 1 and 2 show the pending custom message for the home and login flows.
 */
class CustomMessageContent : Lambda<Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    // Any value other than 0 and 1 takes the login-flow message branch.
    val type: Int
    // Read on every content call. For type 0 its value is cast to String? and passed to the
    // anomalies screen; for the other types it is cast to CustomMessage?.
    val messageState: n3<*>
    // owner and extra change meaning with the constructor. In the message branches they hold the
    // activity and the home or login view model; for type 0 they hold the anomalies view model and
    // the device id.
    val owner: Any?
    val extra: Any?
    val navController: k0

    // The type argument must match what extra holds, since content casts extra to HomeViewModel
    // for type 1 and to LoginViewModel for any other value except 0.
    constructor(messageState: n3<*>, activity: MainActivity, viewModel: k1, navController: k0, type: Int) : super(4) {
        this.type = type
        this.messageState = messageState
        owner = activity
        extra = viewModel
        this.navController = navController
    }

    fun content(scope: t, entry: l, composer: k) {
        val navController = navController
        val messageState = messageState
        when (type) {
            0 -> {
                AnomalyScreens.anomaliesScreen(
                    owner as AnomaliesViewModel, navController, extra as String?,
                    messageState.value as String?, composer, 72
                )
                return
            }
            1 -> {
                // A null message composes nothing. Otherwise the link opener and the action lambda
                // are both built with index 0 for the home flow, while the else branch uses 1
                // together with the LoginViewModel.
                val value = messageState.value as CustomMessage?
                if (value != null) {
                    val activity = owner as MainActivity
                    val homeViewModel = extra as HomeViewModel
                    CustomMessageKt.customMessage(
                        value, OpenLinkFunction(activity, 0),
                        CustomMessageActionLambda(homeViewModel, value, navController, 0), composer, 8
                    )
                }
                return
            }
            else -> {
                val value = messageState.value as CustomMessage?
                if (value != null) {
                    val activity = owner as MainActivity
                    val loginViewModel = extra as LoginViewModel
                    CustomMessageKt.customMessage(
                        value, OpenLinkFunction(activity, 1),
                        CustomMessageActionLambda(loginViewModel, value, navController, 1), composer, 8
                    )
                }
                return
            }
        }
    }

    // Casts the arguments and calls content. All three branches are identical, so the result is
    // always Unit.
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

    // Fixes type 0. deviceId goes into extra and is passed to the anomalies screen as its third
    // argument.
    constructor(anomaliesViewModel: AnomaliesViewModel, navController: k0, deviceId: String?, messageState: n3<*>) : super(4) {
        type = 0
        owner = anomaliesViewModel
        this.navController = navController
        extra = deviceId
        this.messageState = messageState
    }
}
