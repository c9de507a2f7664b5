/*
 * For kind 0, passes item.first to e4.b with color Primary when listState.j() equals
 * selectedIndex, else Neutral. Any other kind wraps that same kind-0 call inside
 * ButtonComponents.LabelText. The second element of item is never read here.
 */
package com.raltevo.android.vhbuildertools.providers2

import com.raltevo.android.vhbuildertools.i2.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.raltevo.android.vhbuildertools.pager.l0
import com.raltevo.android.vhbuildertools.pager.j
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.oi.ButtonComponents
import com.raltevo.android.vhbuildertools.oi.ColorSchemeTokens
import com.raltevo.android.vhbuildertools.oi.NeutralColors

@Composable
fun TabContent(kind: Int, item: Pair<String, Any>, listState: l0, selectedIndex: Int) {
    // TabRowContent passes each tab's own index as selectedIndex, so only the tab whose index
    // matches listState.j() uses Primary.
    when(kind) {
        0 -> e4.b(
            text = item.first as String,
            color = Color((if (listState.j() == selectedIndex) ColorSchemeTokens.Primary else NeutralColors.Neutral).toULong()),
            fontWeight = d0.N
        )
        else -> ButtonComponents.LabelText { TabContent(0, item, listState, selectedIndex) }
    }
}
