package com.raltevo.android.vhbuildertools.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The lists' widgets, called as compiled code calls them. */
object ComposeWidgets {
    /** A list's header: [text] in bold, heading size, above the items. */
    @JvmStatic
    fun listHeader(changed: Int, composer: Composer, text: String) {
        val body: @Composable () -> Unit = {
            Text(text, Modifier.padding(vertical = 8.dp), fontWeight = FontWeight.Bold, fontSize = 18.sp)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
