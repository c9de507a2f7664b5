/*
 * Builds the tag pairing dialog body as a chain of nested instances of one class: invoke hands
 * straight to content, which branches on variant. Any variant other than 0 or 1 passes a variant-1
 * copy to k9.a.F, and variant 1 passes a variant-0 copy to t2.a, so the column of widgets is only
 * ever built by the variant-0 branch at the bottom. The tagName and isInputValid holders and both
 * callbacks go unchanged down the chain; variant 0 reads both holders, ties a StateUpdater to
 * each, and feeds the name to onConfirm.
 */
package com.raltevo.android.vhbuildertools.devices

import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.textfield.SelectionCallbackLambda
import com.raltevo.android.vhbuildertools.ui3.Spacing
import com.raltevo.android.vhbuildertools.g1.s
import com.raltevo.android.vhbuildertools.g1.f
import com.raltevo.android.vhbuildertools.m0.t2
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.f0.StateUpdater
import com.raltevo.android.vhbuildertools.theme.Dimens
import com.raltevo.android.vhbuildertools.typography.BodyStyles
import com.raltevo.android.vhbuildertools.typography.TitleStyles
import com.raltevo.android.vhbuildertools.v1.h
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambdas2.v
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Content of the tag pairing dialog.
 * Variant 0 draws the column with title, text field and buttons,
 * variant 1 wraps it in a rounded surface, any other variant wraps that surface.
 */
class TagPairingDialogContent(
    val tagName: h1<Any?>,
    val isInputValid: h1<Any?>,
    val onConfirm: Function1<String, Unit>,
    val dirty: Int,
    val onCancel: Function0<Unit>,
    val variant: Int
) : Function2<k, Int, Unit> {

    // Every branch opens with the same guard: when changed masked with 0xb equals 2 and C() on the
    // composer returns true, it calls O() and returns without building anything. For example,
    // changed 2 gives 2 and goes on to ask C(), while changed 3 or 10 gives 3 or 10 and always
    // draws.
    fun content(composer: k, changed: Int) {
        val modifier = j.b
        when (variant) {
            0 -> {
                if ((changed and 0xb) == 2) {
                    val skippingComposer = composer as p
                    if (skippingComposer.C()) {
                        skippingComposer.O()
                        return
                    }
                }
                val spacing = Spacing
                val paddedModifier =
                    androidx.compose.foundation.layout.a.l(modifier, Spacing.horizontalPadding, Spacing.verticalPadding)
                val cancelAction = onCancel
                // Variant 0 needs the composer to be a p; the cast throws otherwise.
                val composerImpl = composer as p
                // Each U(1157296644) or U(511388516) before a callback below is followed by
                // u(false) after it; keep those calls paired when editing.
                composerImpl.U(-483455358)
                val measurePolicy = v.a(
                    com.raltevo.android.vhbuildertools.y.k.c, com.raltevo.android.vhbuildertools.uo.c.W,
                    composerImpl
                )
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.o()
                val nodeFactory = h.b
                val skippableContent = androidx.compose.ui.layout.a.l(paddedModifier)
                // Calls ln.n0.D() and then throws a NullPointerException whenever a_3 on the
                // composer is not an o0.d; nothing below runs in that case.
                if (composerImpl.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                    throw NullPointerException()
                }
                composerImpl.X()
                // When the composer's O flag is set, n gets the node factory h.b; otherwise i0 is
                // called. Either way, the two W0 calls then pass the measure policy and the local
                // map, with h.f and h.e.
                if (composerImpl.O) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, measurePolicy, h.f)
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, localMap, h.e)
                val setCompositeKeyHash = h.i
                // qn.f.s gets the composite key hash only when O is set or E() returns a different
                // value, so an unchanged hash skips the call.
                if (composerImpl.O || composerImpl.E() != compositeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(
                        compositeKeyHash, composerImpl, compositeKeyHash,
                        setCompositeKeyHash
                    )
                }
                com.raltevo.android.vhbuildertools.qn.f.t(0, skippableContent, n2(composerImpl), composerImpl, 2058660585)
                // From here the column runs title, description, name input, confirm, then cancel,
                // with an e6.f call taking spacing between each pair.
                com.raltevo.android.vhbuildertools.e6.f.E(spacing, composerImpl, 6)
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    TitleStyles.dialogTitle, TagPairingComposables.titleText,
                    composerImpl, 54
                )
                com.raltevo.android.vhbuildertools.e6.f.z(spacing, composerImpl, 6)
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    BodyStyles.dialogBody, TagPairingComposables.descriptionText,
                    composerImpl, 54
                )
                com.raltevo.android.vhbuildertools.e6.f.x(spacing, composerImpl, 6)
                val nameState = tagName
                // The cast needs tagName to hold a String; any other value makes it throw.
                val currentName = nameState.value as String
                val fullWidthModifier = androidx.compose.foundation.layout.d.g(modifier)
                composerImpl.U(1157296644)
                val nameChanged = composerImpl.g(nameState)
                var onNameChange = composerImpl.E()
                val empty = com.raltevo.android.vhbuildertools.io.k.M
                // The callback is rebuilt only when g reports a change for the tagName holder or E
                // returns the io.k.M marker; otherwise the object from E is used as is. The
                // rebuilt callback is a StateUpdater made with 7, and 8 is used for validity
                // below, and it is passed to g0.
                if (nameChanged || onNameChange === empty) {
                    onNameChange = StateUpdater(nameState, 7)
                    composerImpl.g0(onNameChange)
                }
                composerImpl.u(false)
                val onNameChangeCallback = onNameChange as Function1<*, *>
                val label = TagPairingComposables.tagNameLabel
                composerImpl.U(1157296644)
                val validState = isInputValid
                val validChanged = composerImpl.g(validState)
                var onValidChange = composerImpl.E()
                if (validChanged || onValidChange === empty) {
                    onValidChange = StateUpdater(validState, 8)
                    composerImpl.g0(onValidChange)
                }
                composerImpl.u(false)
                // J receives the current name, the name callback, the full-width modifier, the
                // label and the validity callback tied to isInputValid.
                com.raltevo.android.vhbuildertools.jo.d.J(
                    currentName, onNameChangeCallback, fullWidthModifier, false, false, null, label, null, 0.0f,
                    null, 0.0f, null, null, false, false, null, null, null, false, 0, 0, null, null, false, 12,
                    0.0f, onValidChange as Function1<*, *>, composerImpl, 1573248, 0, 27648, 41942968
                )
                com.raltevo.android.vhbuildertools.e6.f.z(spacing, composerImpl, 6)
                val confirmText = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.tag_pairing_confirm, composerImpl)
                // Confirm is enabled only when isInputValid holds true and the name is not empty:
                // true with "" gives false, false with "A" gives false, and true with "A" gives
                // true. Both casts need a Boolean and a String in the holders.
                val confirmEnabled = (validState.value as Boolean) && (nameState.value as String).length > 0
                composerImpl.U(511388516)
                val confirmCallback = onConfirm
                // Uses or rather than ||, so g is called for both onConfirm and tagName every
                // time, even when the first already reports a change; the click callback is
                // rebuilt when either one does.
                val callbacksChanged = composerImpl.g(confirmCallback) or composerImpl.g(nameState)
                var onConfirmClick = composerImpl.E()
                if (callbacksChanged || onConfirmClick === empty) {
                    // The click callback is built from the tagName holder and onConfirm, the same
                    // two values keyed above.
                    onConfirmClick = SelectionCallbackLambda(1, nameState, confirmCallback as Function1<Any, Unit>)
                    composerImpl.g0(onConfirmClick)
                }
                composerImpl.u(false)
                com.raltevo.android.vhbuildertools.jo.d.K(
                    null, confirmText, confirmEnabled, null, null, false, null, null,
                    onConfirmClick as Function0<*>, composerImpl, 0, 249
                )
                com.raltevo.android.vhbuildertools.e6.f.v(spacing, composerImpl, 6)
                // Only bits of dirty shifted into the 0x380000 range are passed on. Shifting left
                // by 12 moves dirty bits 7 to 9 there, so dirty 0x80 gives 0x80000 and dirty 0x40
                // gives 0.
                com.raltevo.android.vhbuildertools.jo.d.M(
                    null,
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.button_cancel, composerImpl),
                    false, null, null, false, cancelAction, composerImpl, (dirty shl 12) and 0x380000, 61
                )
                com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
                return
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val skippingComposer = composer as p
                    if (skippingComposer.C()) {
                        skippingComposer.O()
                        return
                    }
                }
                val cornerRadius = Dimens.cornerRadius
                val cornerSize = com.raltevo.android.vhbuildertools.e0.d(cornerRadius)
                // All four corner arguments are the same size, built from Dimens.cornerRadius.
                val shape = com.raltevo.android.vhbuildertools.e0.a(cornerSize, cornerSize, cornerSize, cornerSize)
                val color = s.f
                // t2.a gets a full-width modifier with Spacing.horizontalPadding, the shape and
                // color s.f, and a variant-0 copy of this object keyed by -1053676107 through
                // o4.s; every field except variant passes through as is.
                t2.a(
                    androidx.compose.foundation.layout.a.m(
                        androidx.compose.foundation.layout.d.g(modifier), Spacing.horizontalPadding, 0.0f, 2
                    ),
                    shape, color, 0L, 0.0f, 0.0f, null,
                    o4.s(
                        composer, -1053676107,
                        TagPairingDialogContent(tagName, isInputValid, onConfirm, dirty, onCancel, 0)
                    ),
                    composer, 12583302, 120
                )
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val skippingComposer = composer as p
                    if (skippingComposer.C()) {
                        skippingComposer.O()
                        return
                    }
                }
                // Any variant other than 0 or 1, such as 2 or -1, lands here. It passes a
                // variant-1 copy, keyed by 965672752 through o4.s, to k9.a.F, so variant 1 and
                // then variant 0 run beneath it.
                com.raltevo.android.vhbuildertools.k9.a.F(
                    o4.s(
                        composer, 965672752,
                        TagPairingDialogContent(tagName, isInputValid, onConfirm, dirty, onCancel, 1)
                    ),
                    composer, 6
                )
                return
            }
        }
    }

    override fun invoke(composer: k, changed: Int) {
        content(composer, changed)
    }
}
