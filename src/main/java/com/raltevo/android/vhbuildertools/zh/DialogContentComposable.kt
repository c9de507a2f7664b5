/*
 * Renders one of five content forms chosen by variant, called with a composer and flags. Variants
 * 1 to 3 only pass state, onClick and changed with its lowest bit set on to other functions.
 * Variant 0 and every other value keep a DismissAction built from onClick and state in the
 * composer, then hand it with their own modifier and content to k9.a.j.
 */
package com.raltevo.android.vhbuildertools.zh

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.*

class DialogContentComposable(
    private val state: h1<Boolean>,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val variant: Int,
) : (com.raltevo.android.vhbuildertools.o0.k, Int) -> Unit {

    // Builds the same object as the primary constructor; only the order of onClick and state
    // differs, so callers may pass either first.
    constructor(
        onClick: () -> Unit,
        state: h1<Boolean>,
        changed: Int,
        variant: Int,
    ) : this(state, onClick, changed, variant)

    override fun invoke(composer: com.raltevo.android.vhbuildertools.o0.k, flags: Int) {
        drawContent(composer, flags)
    }

    private fun drawContent(composer: com.raltevo.android.vhbuildertools.o0.k, flags: Int) {
        // Compared by identity with the value from impl.E(), so a stored value that is this exact
        // object forces a new DismissAction.
        val empty = com.raltevo.android.vhbuildertools.io.k.M
        val modifier = com.raltevo.android.vhbuildertools.a1.j.b
        when (variant) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((flags and 0xb) == 2) {
                    // Reached only when bit 1 of flags is set and bits 0 and 3 are clear: flags 2
                    // or 6 get here, while 3 or 10 go straight to drawing.
                    val skipping = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipping.C()) {
                        skipping.O()
                        return
                    }
                }
                // The base modifier goes through d.g, then a.o with pi.d.f in the fourth numeric
                // position and zeros in the other three.
                val padded = androidx.compose.foundation.layout.a.o(
                    androidx.compose.foundation.layout.d.g(modifier),
                    0f,
                    0f,
                    0f,
                    com.raltevo.android.vhbuildertools.pi.d.f,
                    7
                )
                val colors = com.raltevo.android.vhbuildertools.m0.o.a(
                    com.raltevo.android.vhbuildertools.g1.s.f,
                    0L,
                    0L,
                    composer,
                    14
                )
                val impl = composer as com.raltevo.android.vhbuildertools.o0.p
                impl.U(511388516)
                // Kotlin's Boolean or evaluates both sides, so g runs for onClick and for state on
                // every pass, even when the first call returns true.
                val inputsChanged = impl.g(onClick) or impl.g(state)
                var action = impl.E()
                // The stored action is reused only when neither check is true and it is not the
                // empty sentinel.
                if (inputsChanged || action === empty) {
                    // Variant 0 of DismissAction calls onClick, then sets state to false.
                    action = DismissAction(onClick, state, 0)
                    impl.g0(action)
                }
                impl.u(false)
                com.raltevo.android.vhbuildertools.k9.a.j(
                    action as Function0<*>,
                    padded,
                    false,
                    null,
                    colors,
                    null,
                    null,
                    null,
                    null,
                    a.b,
                    impl,
                    805306416,
                    492
                )
            }

            // Variants 1 to 3 ignore flags and never touch impl; changed or 1 sets the lowest bit,
            // so 6 becomes 7 and 7 stays 7.
            1 -> com.raltevo.android.vhbuildertools.jo.d.o(
                state,
                onClick,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(changed or 1)
            )

            2 -> com.raltevo.android.vhbuildertools.k9.a.E(
                state,
                onClick,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(changed or 1)
            )

            3 -> com.raltevo.android.vhbuildertools.k9.a.S(
                state,
                onClick,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(changed or 1)
            )

            else -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((flags and 0xb) == 2) {
                    val skipping = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipping.C()) {
                        skipping.O()
                        return
                    }
                }
                // Unlike variant 0, the modifier is the base one passed through jo.d.F1 with a
                // string, with no d.g or a.o step, and the colors position gets null.
                val tagged = com.raltevo.android.vhbuildertools.jo.d.F1(modifier, "EXTRA_DIALOG_CLOSE_BUTTON")
                val impl = composer as com.raltevo.android.vhbuildertools.o0.p
                impl.U(511388516)
                val inputsChanged = impl.g(onClick) or impl.g(state)
                var action = impl.E()
                if (inputsChanged || action === empty) {
                    action = DismissAction(onClick, state, 2)
                    impl.g0(action)
                }
                impl.u(false)
                com.raltevo.android.vhbuildertools.k9.a.j(
                    action as Function0<*>,
                    tagged,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    com.raltevo.android.vhbuildertools.dl.b.b,
                    impl,
                    805306368,
                    508
                )
            }
        }
    }
}
