/*
 * Stores two strings and renders them as a TextRow for variant 0 or an InfoRow for any other
 * variant. The incoming flags are unused; the captured changed value is passed on with bit 0 set.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.composables.Rows
import com.raltevo.android.vhbuildertools.flags.ChangedFlags
import com.raltevo.android.vhbuildertools.node.Components
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.*

// Captures two strings and renders them with one of two row composables, chosen by the variant.
class TextPairLambda(
    val textA: String,
    val changed: Int,
    val variant: Int,
    val textB: String
) : Function2<Composer, Int, Unit> {

    fun render(composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> Rows.TextRow(textA, textB, composer, ChangedFlags.update(changed or 1))
            else -> Components.InfoRow(textA, textB, composer, ChangedFlags.update(changed or 1))
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
