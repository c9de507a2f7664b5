/*
 * Plays three roles chosen by variant, and uppercase and content mean different things in each.
 * Variant 0 draws content as text, uppercased when the flag is true. Variant 1 reacts to a status
 * value by starting addOnBoardingStatus on an OnBoardingViewModel. Any other variant passes
 * content to n0.m as a click action. Variants 0 and 2 take a k and an int, while variant 1 takes a
 * status and a Boolean.
 */
package com.raltevo.android.vhbuildertools.ci

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.text.l
import com.raltevo.android.vhbuildertools.coroutines.addOnBoardingStatus
import com.raltevo.android.vhbuildertools.config2.n0
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import java.util.Locale
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class OnBoardingLambda(
    @JvmField val uppercase: Boolean,
    @JvmField val content: Any?,
    @JvmField val variant: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    fun renderContent(kVar: k, i: Int) {
        when (variant) {
            0 -> {
                if ((i and 11) == 2) {
                    val composer = kVar as p
                    if (composer.C()) {
                        composer.O()
                        return
                    }
                }
                // content must be non-null when uppercase is true, or the !! throws. Locale.ROOT
                // keeps the result independent of the device locale, so "abc" becomes "ABC"
                // everywhere.
                var upperCase = content as String?
                if (uppercase) {
                    upperCase = upperCase!!.uppercase(Locale.ROOT)
                }
                e4.b(upperCase, null, 0L, 0L, null, d0.P, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null, kVar, 196608, 0, 130526)
                return
            }
            else -> {
                if ((i and 11) == 2) {
                    val composer = kVar as p
                    if (composer.C()) {
                        composer.O()
                        return
                    }
                }
                // The click action is only handed over while the flag is off
                n0.m(null, null, if (!uppercase) content as Function0<Unit>? else null, false, kVar, 0, 11)
                return
            }
        }
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (variant) {
            0 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                return Unit
            }
            1 -> {
                // obj2 must be a Boolean here, and the work starts only when it is true and the
                // uppercase flag is also true.
                val onBoardingStatusType = obj as OnBoardingStatusType?
                if ((obj2 as Boolean) && uppercase) {
                    val onBoardingViewModel = content as OnBoardingViewModel
                    // The !! sits inside the block, so a null status fails when the block runs,
                    // not during invoke.
                    val addStatus: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { addOnBoardingStatus(onBoardingViewModel, onBoardingStatusType!!) }
                    com.raltevo.android.vhbuildertools.e6.f.J0(
                        com.raltevo.android.vhbuildertools.yb.g.Z(onBoardingViewModel),
                        null, null, addStatus as Function2<*, *, *>, 3
                    )
                }
                return Unit
            }
            else -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                return Unit
            }
        }
    }
}
