/*
 * Renders the list entry at a given index by casting it to the type that kind selects: kind 0 an
 * anomaly row, kind 1 an alert banner, and any other kind a composable stored in a pair, shown
 * inside a column.
 */
package com.raltevo.android.vhbuildertools.anomalies

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.pj.AnomalyAlertBannerModel
import com.raltevo.android.vhbuildertools.screens.AnomalyItem
import com.raltevo.android.vhbuildertools.widgets.AnomalyBanner
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.Anomalies

class AnomalyItemsContent(private val kind: Int, private val items: List<Any?>) {
    // scope is the lazy list item scope for kind 0 and the pager scope for the other kinds
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> (items[index as Int] as Anomalies).AnomalyItem()
            else -> renderItem(index)
        }
    }

    @Composable
    fun renderItem(index: Int) {
        when (kind) {
            1 -> (items[index] as AnomalyAlertBannerModel).AnomalyBanner()
            else -> Column {
                // Only the Pair class itself is checked at runtime here; the type of second is
                // checked when it is invoked.
                @Suppress("UNCHECKED_CAST")
                val pair = items[index as Int] as Pair<String, @Composable () -> Unit>
                pair.second.invoke()
            }
        }
    }

}
