/*
 * Runs one of several zero-argument actions chosen by caseIndex, casting owner and target to the
 * types that case expects and using flag to pick a branch. invoke handles cases 0 and 3 itself and
 * sends every other case to update, which holds the navigation and form-reset branches. Case 0
 * returns true and every other case returns Unit. A wrong owner or target type for the chosen case
 * throws ClassCastException when the action runs, not when the object is built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.f0

import android.app.Activity
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.e1.a
import com.raltevo.android.vhbuildertools.j2.a
import com.raltevo.android.vhbuildertools.j2.b
import com.raltevo.android.vhbuildertools.k5.a
import com.raltevo.android.vhbuildertools.k5.g
import com.raltevo.android.vhbuildertools.lambdas3.n
import com.raltevo.android.vhbuildertools.qg.I
import com.raltevo.android.vhbuildertools.qg.b
import com.raltevo.android.vhbuildertools.z4.d
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.MainActivity

class ActionRunner(
    val owner: Any?,
    val target: Any?,
    val flag: Boolean,
    val caseIndex: Int,
) : () -> Any? {
    /**
     * Takes flag first but fills the same fields, so ActionRunner(true, nav, "r", 1) equals
     * ActionRunner(nav, "r", true, 1).
     */
    constructor(flag: Boolean, owner: Any?, target: Any?, caseIndex: Int) : this(owner, target, flag, caseIndex)

    override fun invoke(): Any? {
        return when (caseIndex) {
                0 -> {
                    val state = owner as m2
                    val keyboard = target as com.raltevo.android.vhbuildertools.e1.p
                    val shouldShow = !flag
                    // If state.a() is false only keyboard.a() runs; otherwise the ShowKeyboard
                    // command is sent only when flag is false, and with flag true nothing further
                    // happens.
                    if (!state.a()) {
                        keyboard.a()
                    } else if (shouldShow) {
                        val session = state.d
                        // state.d may be null, and the command is sent only when it exists and its
                        // a() returns true.
                        if (session != null && session.a()) {
                            val command = session.b as com.raltevo.android.vhbuildertools.j2.c0
                            val eventType = com.raltevo.android.vhbuildertools.j2.z.ShowKeyboard
                            command.a(eventType)
                        }
                    }
                    true
                }
                // Cases 1 and 2 share handling with the else branch, because update switches on
                // caseIndex again.
                1, 2 -> {
                    update()
                    Unit
                }
                3 -> {
                    val listeners = (owner as com.raltevo.android.vhbuildertools.qg.e0).I
                    val activity = target as Activity
                    for (listener in listeners) {
                        if (listener !is com.raltevo.android.vhbuildertools.qg.a) continue
                        listener.b(activity, flag)
                    }
                    Unit
                }
                else -> {
                    update()
                    Unit
                }
            }
    }

    /**
     * Through invoke this runs only for indexes other than 0 and 3, so its else branch covers 7
     * and above and negative indexes; a direct call with 0 or 3 also lands in else.
     */
    fun update() {
        when (caseIndex) {
                1 -> {
                    if (flag) {
                        val navigator = owner as com.raltevo.android.vhbuildertools.k5.e
                        val route = target as String
                        navigator.a.g(route)
                    }
                }
                // Case 2 ignores flag and always passes the route to controller.d.
                2 -> {
                    val controller = owner as com.raltevo.android.vhbuildertools.z4.o
                    val route = target as com.raltevo.android.vhbuildertools.z4.l
                    controller.d(route)
                }
                4 -> {
                    // Case 4 acts only when flag is false: it navigates to "home/home" and then
                    // resets the shared form state, nulling notificationId and messageState and
                    // setting loadingState to false.
                    if (!flag) {
                        com.raltevo.android.vhbuildertools.z4.v.p(
                            owner as com.raltevo.android.vhbuildertools.z4.k0,
                            "home/home"
                        )
                        val viewModel = target as HomeViewModel
                        val formState = viewModel.sharedState
                        formState.notificationId = null
                        formState.messageState.value = null
                        formState.loadingState.value = false
                    }
                }
                5 -> {
                    if (!flag) {
                        // Case 5 matches case 4 but calls navigatePoppingTo with
                        // "login/insertdata" and "login" and resets the login view model's
                        // userSession.
                        com.raltevo.android.vhbuildertools.routing.ParcelReader.navigatePoppingTo(
                            owner as com.raltevo.android.vhbuildertools.z4.k0,
                            "login/insertdata",
                            "login"
                        )
                        val viewModel = target as LoginViewModel
                        val formState = viewModel.userSession
                        formState.notificationId = null
                        formState.messageState.value = null
                        formState.loadingState.value = false
                    }
                }
                6 -> {
                    // With flag true, owner is called as a function and target is not read; with
                    // flag false, only target's holder is set to true and owner is not cast.
                    if (flag) {
                        val callback = owner as () -> Any?
                        callback()
                    } else {
                        val holder = target as h1<Any?>
                        holder.value = true
                    }
                }
                else -> {
                    // For example, caseIndex 7 with flag true navigates controller to
                    // startRoute(activity), while with flag false it only calls controller.n() and
                    // never reads target.
                    if (flag) {
                        val controller = owner as com.raltevo.android.vhbuildertools.z4.k0
                        val activity = target as MainActivity
                        com.raltevo.android.vhbuildertools.z4.v.p(
                            controller,
                            com.raltevo.android.vhbuildertools.screens.startRoute(activity)
                        )
                    } else {
                        val controller = owner as com.raltevo.android.vhbuildertools.z4.k0
                        controller.n()
                    }
                }
            }
    }
}
