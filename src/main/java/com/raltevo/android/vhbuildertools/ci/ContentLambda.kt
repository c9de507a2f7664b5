/*
 * Draws a button label in one of two colours. invoke hands n0.w the chosen colour and a content
 * block built by o4.s. That block wraps OnBoardingLambda variant 0, which renders the label and
 * uppercases it when the textStyle flag is true.
 */
package com.raltevo.android.vhbuildertools.ci

import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.ci.ButtonColors
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ContentLambda(
    @JvmField val textColor: Boolean,
    @JvmField val o365ButtonColors: ButtonColors,
    @JvmField val textStyle: Boolean,
    @JvmField val label: String?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val kVar = obj as k
        // Masking with 11: obj2 = 2 gives 2, so if C() also returns true, O() is called and
        // nothing is drawn; obj2 = 3 gives 3 and the label is drawn.
        if (((obj2 as Number).toInt() and 11) == 2 && (kVar as p).C()) {
            (kVar as p).O()
        } else {
            // textColor picks the text colour over the disabled one.
            n0.w(if (textColor) o365ButtonColors.text else o365ButtonColors.textDisabled, o4.s(kVar, -299503388, OnBoardingLambda(textStyle, label, 0)), kVar, 48)
        }
        return Unit
    }
}
