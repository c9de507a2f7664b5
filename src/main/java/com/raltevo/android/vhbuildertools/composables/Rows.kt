package com.raltevo.android.vhbuildertools.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.composables2.TextPairLambda

/** Two texts side by side, called as compiled code calls it (composer last). */
object Rows {
    /** [start] on the left, [end] on the right; TextPairLambda (variant 0) restarts it. */
    @JvmStatic
    fun TextRow(start: String, end: String, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(0x52a70001)
        val body: @Composable () -> Unit = {
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(start)
                Text(end, fontWeight = FontWeight.Bold)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(c, 0)
        c.endRestartGroup()?.updateScope(TextPairLambda(start, changed, 0, end))
    }
}
