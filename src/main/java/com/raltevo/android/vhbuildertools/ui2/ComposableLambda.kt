/*
 * Turns captured arguments into a (Composer, Int) function that draws a labeled button or a
 * labeled row.
 */
package com.raltevo.android.vhbuildertools.ui2

import com.raltevo.android.vhbuildertools.composeutil.ChangedFlags
import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.ui2.LabeledComposables
import com.raltevo.android.vhbuildertools.pairing.Components

// Re-runs one of two composables with the captured arguments when recomposed
class ComposableLambda(private val changed: Int,
                       private val variant: Int,
                       private val title: String,
                       private val content: () -> Unit,
                       private val visible: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            // Variant 0 selects labeledButton, and any other value selects Components.labeledRow.
            // Both receive the captured changed value with its lowest bit set, passed through
            // ChangedFlags.update. The incoming flags argument is not used.
            0 -> LabeledComposables.labeledButton(visible, title, content, composer, ChangedFlags.update(changed or 1))
            else -> Components.labeledRow(visible, title, content, composer, ChangedFlags.update(changed or 1))
        }
    }
}
