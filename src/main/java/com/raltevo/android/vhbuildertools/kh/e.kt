/*
 * Holds every argument of one call to jo.d.u, plus three changed values and defaults, and replays
 * that call each time it is invoked with a composer. The fields are set once in the constructor
 * and never reassigned, so each invocation sends the same text, modifier, colors, callbacks and
 * value, and only the composer comes from the caller.
 */
package com.raltevo.android.vhbuildertools.kh

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.d2.j0
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.i2.s
import com.raltevo.android.vhbuildertools.i2.z
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.text.l
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Recomposition callback: calls the text composable again with the arguments it captured.
 */
class TextFieldContent(
    val text: CharSequence,
    val modifier: m,
    val color: Long,
    val backgroundColor: Long,
    val fontWeight: z?,
    val fontStyle: d0?,
    val fontSynthesis: s?,
    val letterSpacing: Long,
    val textDecoration: com.raltevo.android.vhbuildertools.o2.m?,
    val textAlign: l?,
    val lineHeight: Long,
    val maxLines: Int,
    val singleLine: Boolean,
    val minLines: Int,
    val visualTransformation: Int,
    val colors: Map<*, *>,
    val onValueChange: Function1<Any, Unit>,
    val value: j0,
    val interactionSource: com.raltevo.android.vhbuildertools.lh.m,
    val enabled: Boolean,
    val onTextLayout: Function1<Any, Unit>,
    val onClick: Function0<Unit>,
    val decorationBox: Function1<Any, Unit>,
    val decorator: Function4<Any?, Any?, Any?, Any?, Unit>,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val defaults: Int,
) : Function2<k?, Int, Unit> {
    // Nothing is cast or checked here: composer may be null and is handed on as it is, after
    // decorator and before the three converted changed values.
    override fun invoke(composer: k?, changedFlags: Int) {
        // Only changed has its lowest bit forced on before nb.b.D sees it, so a stored 6 goes in
        // as D(7) and a stored 7 also stays D(7). changed1 and changed2 are passed to D as stored,
        // and defaults is passed raw.
        com.raltevo.android.vhbuildertools.jo.d.u(
            text, modifier, color, backgroundColor,
            fontWeight, fontStyle, fontSynthesis, letterSpacing,
            textDecoration, textAlign, lineHeight, maxLines, singleLine,
            minLines, visualTransformation, colors, onValueChange, value,
            interactionSource, enabled, onTextLayout, onClick,
            decorationBox, decorator, composer,
            com.raltevo.android.vhbuildertools.nb.b.D(changed or 1),
            com.raltevo.android.vhbuildertools.nb.b.D(changed1),
            com.raltevo.android.vhbuildertools.nb.b.D(changed2),
            defaults
        )
    }
}
