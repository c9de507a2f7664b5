/*
 * Shows text at a given alignment in one of six forms chosen by variant, all behind one skip check
 * on flags. The three drawing forms differ in modifier, in d0.P versus d0.M, and in how bits of
 * changed are shifted into the flag argument of e4.b.
 */
package com.raltevo.android.vhbuildertools.zh

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Even variants draw text with e4.b. Odd variants and unknown values wrap the preceding even
 * variant through o4.s and pass it to oi.h.a_3.
 */
class LabelComposable(
    private val text: String,
    private val textAlign: Int,
    private val changed: Int,
    private val variant: Int,
) : (com.raltevo.android.vhbuildertools.o0.k, Int) -> Unit {
    // The check runs before the when, so odd variants and the nested LabelComposable they create
    // each test their own flags.
    override fun invoke(composer: com.raltevo.android.vhbuildertools.o0.k, flags: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((flags and 0xb) == 2) {
            val skipping = composer as com.raltevo.android.vhbuildertools.o0.p
            if (skipping.C()) {
                skipping.O()
                return
            }
        }
        when (variant) {
            0 -> {
                // Only variant 0 passes a modifier, built by d.g from a1.j.b; variants 2 and 4
                // pass null in that position.
                val filled = androidx.compose.foundation.layout.d.g(com.raltevo.android.vhbuildertools.a1.j.b)
                // Flag example: changed = 6 keeps 6 through the 0xe mask and adds nothing from the
                // shift, giving 0x30036; changed = 0x1C00000 shifted left 6 adds 0x70000000.
                e4.b(
                    text,
                    filled,
                    0L,
                    0L,
                    null,
                    d0.P,
                    null,
                    0L,
                    null,
                    com.raltevo.android.vhbuildertools.o2.l(textAlign),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    (changed and 0xe) or 0x30030 or ((changed shl 6) and 0x70000000),
                    0,
                    130524
                )
            }

            // The nested object is fixed to variant 0 and keyed 1446921738; the default branch
            // uses the same a_3.d with variant 4 and a key of its own.
            1 -> com.raltevo.android.vhbuildertools.oi.h.a_3.d(
                o4.s(composer, 1446921738, LabelComposable(text, textAlign, changed, 0)),
                composer,
                6
            )

            // The low bits here come from changed shifted right 3: changed = 0x30 gives 6, which
            // lands in the same 0xe slot.
            2 -> e4.b(
                text,
                null,
                0L,
                0L,
                null,
                d0.M,
                null,
                0L,
                null,
                com.raltevo.android.vhbuildertools.o2.l(textAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                ((changed shr 3) and 0xe) or 0x30000 or ((changed shl 6) and 0x70000000),
                0,
                130526
            )

            // The only odd variant sent to a_3.c instead of a_3.d.
            3 -> com.raltevo.android.vhbuildertools.oi.h.a_3.c(
                o4.s(composer, -1370207018, LabelComposable(text, textAlign, changed, 2)),
                composer,
                6
            )

            // Same as variant 2 except for d0.P and the source bits: changed is masked directly
            // and shifted left 9, so 0x380000 becomes 0x70000000.
            4 -> e4.b(
                text,
                null,
                0L,
                0L,
                null,
                d0.P,
                null,
                0L,
                null,
                com.raltevo.android.vhbuildertools.o2.l(textAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                (changed and 0xe) or 0x30000 or ((changed shl 9) and 0x70000000),
                0,
                130526
            )

            else -> com.raltevo.android.vhbuildertools.oi.h.a_3.d(
                o4.s(composer, 1455868382, LabelComposable(text, textAlign, changed, 4)),
                composer,
                6
            )
        }
    }
}
