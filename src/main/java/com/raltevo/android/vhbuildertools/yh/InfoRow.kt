package com.raltevo.android.vhbuildertools.yh

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

/**
 * One "label: value" row of the console's info cards (a trip's details, a notification's), as its
 * callers call it under config2.t4.e: [position] (default none), and the value's [minLines] and
 * [maxLines] (0: one line at least, no limit), the defaults bits 2 to 4 marking those left out.
 */
fun infoRow(label: String, value: String, position: o0?, minLines: Int, maxLines: Int, composer: Composer, changed: Int, defaults: Int) {
    val rowPosition = if (defaults and 4 != 0) null else position
    val min = if (defaults and 8 != 0 || minLines <= 0) 1 else minLines
    val max = if (defaults and 16 != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
    val row: @Composable () -> Unit = {
        Text(
            buildAnnotatedString { withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("$label: ") }; append(value) },
            Modifier.padding(top = if (rowPosition == o0.Top) 16.dp else 4.dp, bottom = if (rowPosition == o0.Bottom) 16.dp else 4.dp),
            minLines = min, maxLines = max,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (row as (Composer, Int) -> Unit)(composer, 0)
}
