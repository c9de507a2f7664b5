package com.raltevo.android.vhbuildertools.design

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Frames a piece of content (a padded column), as compiled code calls it. */
object ContentFrame {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun render(content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Column(Modifier.padding(12.dp)) { (content as @Composable () -> Unit)() } }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
