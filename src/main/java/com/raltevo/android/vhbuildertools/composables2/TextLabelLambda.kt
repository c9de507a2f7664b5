/*
 * Shows a text string in one of three styles, chosen by mode. Mode 0 is a title with title weight
 * and color. Mode 1 is a link with link weight, color and decoration. Any other mode passes the
 * text to listHeader. The flags field supplies bits that each branch shifts into the call's own
 * flag word.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.font.FontWeight
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.style.TextDecoration
import com.raltevo.android.vhbuildertools.theme4.Dimens
import com.raltevo.android.vhbuildertools.theme4.ThemeColors
import com.raltevo.android.vhbuildertools.widgets.ComposeWidgets
import com.raltevo.android.vhbuildertools.o0.*

class TextLabelLambda(
    val text: String,
    val flags: Int,
    val mode: Int,
) : Function3<Any, Composer, Int, Unit> {
    fun renderLabel(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Skips only when the masked changed bits equal 16 and the composer may skip. The
                // cast assumes the composer is a ComposerImpl.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val weight = FontWeight.titleWeight
                val color = ThemeColors.titleColor
                val size = Dimens.textSize
                // Bits 1–3 of flags pass straight through, ORed with 0x30d80. For example, flags 6
                // gives 0x30d86.
                MaterialText.text(
                    text, null, color, size, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, (flags and 0xe) or 0x30d80, 0, 131026
                )
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val weight = FontWeight.linkWeight
                val size = Dimens.textSize
                val decoration = TextDecoration.linkDecoration
                val color = ThemeColors.linkColor
                // For the link, bits 4–6 of flags are moved down to bits 1–3 before 0x6030d80 is
                // added. For example, flags 0x30 gives 6.
                MaterialText.text(
                    text, null, color, size, null, weight, null, 0L, decoration, null, 0L, 0, false, 0, 0, null, null,
                    composer, ((flags shr 3) and 0xe) or 0x6030d80, 0, 130770
                )
            }
        }
    }

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                renderLabel(composer, changed)
            }
            1 -> {
                renderLabel(composer, changed)
            }
            else -> {
                // The list-header branch uses the same skip condition as the other modes, checked
                // inline.
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Bits 7–9 of flags become bits 1–3 of the header's flags. For example, flags
                    // 0x80 gives 2.
                    ComposeWidgets.listHeader((flags shr 6) and 0xe, composer, text)
                }
            }
        }
    }
}
