/*
 * Compose Material 3's TabRow under the release build's shrunk name i0.f1.a, as providers2.TabRowContent
 * calls it: the container colour packed as compiled code holds it, the indicator a compiled lambda of
 * the tab positions, the composer and the changed word.
 */
package com.raltevo.android.vhbuildertools.i0

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

object f1 {
    @Composable
    fun a(selectedTabIndex: Int, containerColor: Long, indicator: Function3<List<TabPosition>, Composer, Int, Any?>, tabs: @Composable () -> Unit) =
        TabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = Color(containerColor.toULong()),
            indicator = { tabPositions -> indicator(tabPositions, currentComposer, 0) },
            tabs = tabs,
        )
}
