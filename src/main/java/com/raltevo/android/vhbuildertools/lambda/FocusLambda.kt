/*
 * Wraps a small UI action or check as a zero-argument function, chosen by tag and acting on the
 * untyped owner with the boolean state. Tags 1 and 3 return a Boolean decision. Tags 0, 2 and any
 * other tag run perform and return Unit. perform uses the same tag to toggle a back-press
 * callback, move view focus or navigate, so both methods must agree on what owner holds for each
 * tag.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.raltevo.android.vhbuildertools.lambda

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.raltevo.android.vhbuildertools.backpress.enabled
import com.raltevo.android.vhbuildertools.backpress.onChanged
import com.raltevo.android.vhbuildertools.composition.BoxingUtils
import com.raltevo.android.vhbuildertools.textfield.ValidationResult
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.lambdas3.NavigationHelper
import com.raltevo.android.vhbuildertools.lambdas3.navigateTo
import com.raltevo.android.vhbuildertools.screens.TagRoutes
import com.raltevo.android.vhbuildertools.runtime.MutableValue
import androidx.compose.material.SwipeableState
import kotlin.jvm.internal.Lambda

class FocusLambda(@JvmField val owner: Any?, @JvmField val state: Boolean, @JvmField val tag: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Sets the same fields with the first two arguments swapped.
     */
    constructor(state: Boolean, owner: Any?, tag: Int) : this(owner, state, tag)

    override fun invoke(): Any? {
        val fallback = false
        when (tag) {
            0 -> {
                perform()
                return Unit
            }
            // Returns true when state is set or the swipe has passed halfway. A fraction of
            // exactly 0.5 with state false gives false.
            1 -> return if (state || (owner as SwipeableState<*>).progress.fraction > 0.5f) true else fallback
            2 -> {
                perform()
                return Unit
            }
            3 -> return BoxingUtils.box(if (state || !((owner as MutableValue<*>).value as ValidationResult).isError) true else fallback)
            else -> {
                perform()
                return Unit
            }
        }
    }

    fun perform() {
        when (tag) {
            0 -> {
                val onBackPressedCallback: OnBackPressedCallback = owner as LambdaBackCallback
                // Enabled is set before onChanged runs, so the listener sees the new value.
                onBackPressedCallback.enabled = state
                val onChanged = onBackPressedCallback.onChanged
                if (onChanged != null) {
                    onChanged.invoke()
                }
                return
            }

            2 -> {
                val caller: View = owner as View
                if (state) {
                    caller.clearFocus()
                } else {
                    caller.requestFocus()
                }
                return
            }

            else -> NavigationHelper.navigateTo(owner as NavController, TagRoutes.Pairing.withFlag(state))
        }
    }
}
