/*
 * Draws a two-line information row, with a title over its value in bold. The row sits inside its
 * own restart group, so Compose can recompose it on its own.
 */
package com.raltevo.android.vhbuildertools.node

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.composables2.TextPairLambda

/** An information row, called as compiled code calls it (composer last). */
object Components {
    /** [title] over its [value]; TextPairLambda (variant 1) restarts it. */
    @JvmStatic
    fun InfoRow(title: String, value: String, composer: Composer, changed: Int) {
        // The constant group key lets the runtime match this group across recompositions.
        val c = composer.startRestartGroup(0x52a70002)
        val body: @Composable () -> Unit = {
            Column(Modifier.padding(vertical = 4.dp)) {
                Text(title)
                Text(value, fontWeight = FontWeight.Bold)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(c, 0)
        // endRestartGroup returns null when nothing inside needs recomposing, so the restart
        // lambda is registered only when there is a scope to update.
        c.endRestartGroup()?.updateScope(TextPairLambda(title, changed, 1, value))
    }
}
