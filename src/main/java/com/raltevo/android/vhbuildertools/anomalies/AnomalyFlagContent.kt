package com.raltevo.android.vhbuildertools.anomalies

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.screens.AnomaliesScreen

/**
 * The flag is fixed when the instance is built, so a new value needs a new instance.
 */
class AnomalyFlagContent(private val selected: Boolean) {
    // Renders the anomalies screen again with the same flag
    @Composable
    operator fun invoke() = AnomaliesScreen(selected)
}
