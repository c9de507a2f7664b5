/*
 * Composable body whose two constructors pick a case and pack their arguments into shared generic
 * fields, which renderContent casts back. Case 0 forwards the list-based arguments to h.b. Case 1
 * renders text through n0.h and dims the style when checked is false. It also remembers a
 * semantics block and a change handler in the composer, rebuilding each only when its keys change
 * or its slot is empty.
 */
package com.raltevo.android.vhbuildertools.result

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.d2.j0
import com.raltevo.android.vhbuildertools.g1.s
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ToggleRow private constructor(
    private val caseIndex: Int,
    private val checked: Boolean,
    private val changedFlags: Int,
    private val value: Any?,
    private val label: Any?,
    private val description: CharSequence?,
    private val extra: Any?,
    private val onClick: Function<*>?
) : Lambda<Unit>(2), Function2<k, Int, Unit> {

    // Case 0 layout: list goes to value, while label, description and extra keep their own fields.
    constructor(
        list: List<*>?,
        checked: Boolean,
        label: String?,
        description: String?,
        extra: String?,
        onClick: Function2<*, *, *>?,
        changedFlags: Int
    ) : this(0, checked, changedFlags, list, label, description, extra, onClick)

    // Case 1 layout: textStyle is stored in value, modifier in label, text in description and
    // onValueChange in extra, so field names do not match their contents here.
    constructor(
        checked: Boolean,
        textStyle: j0,
        changedFlags: Int,
        modifier: m,
        text: com.raltevo.android.vhbuildertools.d2.f,
        onValueChange: Function1<*, *>,
        onClick: Function0<*>
    ) : this(1, checked, changedFlags, textStyle, modifier, text, onValueChange, onClick)

    fun renderContent(composer: k, changed: Int) {
        when (caseIndex) {
            // Ignores the changed argument; h.b receives changedFlags with bit 0 set, passed
            // through nb.b.D.
            0 -> h.b(
                value as List<*>?, checked, label as String?, description as String?, extra as String?,
                onClick as Function2<*, *, *>?, composer,
                com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1)
            )
            else -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                val composerImpl = composer as p
                composerImpl.U(-530455614)
                var textStyle = value as j0
                val enabled = checked
                // Disabled text is drawn at half alpha and one weight step heavier
                if (!enabled) {
                    composerImpl.U(-960395572)
                    val textColor = textStyle.c()
                    composerImpl.U(1141579501)
                    val dimmedColor = s.b(textColor, 0.5f)
                    composerImpl.u(false)
                    val currentWeight: d0? = textStyle.a.c
                    // The new weight is d0 of H + 1, so a weight with H = 400 becomes 401; with no
                    // weight in the style, d0.M's H is the base.
                    textStyle = j0.b(
                        16777210, dimmedColor, 0L, 0L, 0L, null, textStyle, null,
                        d0((currentWeight ?: d0.M).H + 1), null
                    )
                    composerImpl.u(false)
                }
                // Closes the U(-530455614) group in both branches, so the dimming branch's own
                // groups must be closed inside it.
                composerImpl.u(false)
                val modifier = label as m
                val text = description as com.raltevo.android.vhbuildertools.d2.f
                val enabledKey: Boolean = enabled
                val onValueChange = extra as Function1<*, *>
                composerImpl.U(1618982084)
                val textChanged = composerImpl.g(text)
                // The eager or, not ||, makes every g call run each time, so the composer's key
                // checks stay in the same order.
                val semanticsInvalid = composerImpl.g(enabledKey) or textChanged or composerImpl.g(onValueChange)
                var semanticsBlock: Any? = composerImpl.E()
                val emptySlot = com.raltevo.android.vhbuildertools.io.k.M
                // The block is rebuilt and stored with g0 when any key changed or the slot still
                // holds the io.k.M empty marker, as on first composition.
                if (semanticsInvalid || semanticsBlock === emptySlot) {
                    semanticsBlock = com.raltevo.android.vhbuildertools.lh.d(text, enabled, onValueChange, 1)
                    composerImpl.g0(semanticsBlock)
                }
                composerImpl.u(false)
                val semanticsModifier: m =
                    com.raltevo.android.vhbuildertools.b2.m.a(modifier, false, semanticsBlock as Function1<*, *>)

                // The handler is keyed on all four inputs, including onClickAction, which the
                // semantics block does not track.
                val keys = arrayOfNulls<Any>(4)
                keys[0] = enabled
                keys[1] = text
                keys[2] = onValueChange
                val onClickAction = onClick as Function0<*>
                keys[3] = onClickAction
                composerImpl.U(-568225417)
                var keysChanged = false
                // The loop ORs without stopping early, so all four g calls happen; a changed text
                // alone sets keysChanged.
                for (index in 0 until 4) {
                    keysChanged = keysChanged or composerImpl.g(keys[index])
                }
                var changeHandler: Any? = composerImpl.E()
                if (keysChanged || changeHandler === emptySlot) {
                    changeHandler = com.raltevo.android.vhbuildertools.u.x(enabled, text, onClickAction, onValueChange)
                    composerImpl.g0(changeHandler)
                }
                composerImpl.u(false)
                n0.h(
                    text, semanticsModifier, textStyle, false, 0, 0, null, changeHandler as Function1<*, *>,
                    composerImpl, 0, 120
                )
            }
        }
    }

    override fun invoke(composer: k, changed: Int) {
        renderContent(composer, changed)
    }
}
