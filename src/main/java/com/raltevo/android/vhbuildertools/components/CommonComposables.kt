package com.raltevo.android.vhbuildertools.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The screens' common pieces, called as compiled code calls them. */
object CommonComposables {
    /** [content] on a rounded box of [color], as wide as the screen. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun coloredBox(color: Color, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Box(Modifier.fillMaxWidth().background(color, RoundedCornerShape(8.dp))) { (content as @Composable () -> Unit)() }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The back arrow of a top bar; with no [onClick] (bit 2 of [defaults]) it shows disabled. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun navigationButton(modifier: Modifier?, tint: Any?, onClick: (() -> Unit)?, flag: Boolean, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            IconButton(onClick = { onClick?.invoke() }, modifier = modifier ?: Modifier, enabled = onClick != null) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    // login (dialogs.ListContent): a list of texts
    /** [texts] one under another (dialogs.ListContent draws them so; BatteryOnboardingComposables.ItemList hands on here). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun TextList(texts: List<*>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Column { texts.forEach { text -> Text(text.toString()) } } }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
