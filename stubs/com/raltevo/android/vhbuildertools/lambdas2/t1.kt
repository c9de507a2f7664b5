/*
 * A merged lambda class under the release build's shrunk name lambdas2.t1, in the kinds its callers build:
 * kind 0 Compose foundation's composed factory of consumeWindowInsets(PaddingValues) (the padding a
 * Scaffold hands its content counts as consumed insets); kind 12 the tab row's indicator of
 * providers2.TabRowContent, Material 3's indicator under the tab of the pager's current page (as
 * TabRow's own indicator stands under the selected tab), so it follows the pager as it is swiped.
 */
package com.raltevo.android.vhbuildertools.lambdas2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class t1(private val value: Any, private val kind: Int) : Function3<Any?, Composer, Int, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?, composer: Composer, changed: Int): Any? = when (kind) {
        12 -> {
            val tabPositions = argument as List<TabPosition>
            val page = (value as PagerState).currentPage
            val indicator: @Composable () -> Unit = {
                if (page < tabPositions.size) TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[page]))
            }
            (indicator as (Composer, Int) -> Unit)(composer, 0)
        }
        else -> (argument as Modifier).consumeWindowInsets(value as PaddingValues)
    }
}
