package com.raltevo.android.vhbuildertools.theme

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/** A button's content: the icon [painter] draws (variant 1 as the pairing screen's check button uses it). */
class IconContent(val painter: Painter, val variant: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Icon(painter, null) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
