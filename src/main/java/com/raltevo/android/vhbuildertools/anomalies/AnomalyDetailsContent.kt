/*
 * Shows one anomaly's phone number as Compose text, either directly or wrapped in a button
 * container, depending on kind.
 */
package com.raltevo.android.vhbuildertools.anomalies

import com.raltevo.android.vhbuildertools.i2.*
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.components.ButtonComponents
import com.raltevo.android.vhbuildertools.i2.d0
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.Anomalies

class AnomalyDetailsContent(
    private val anomaly: Anomalies,
    private val kind: Int,
) {
    @Composable
    fun renderContent() {
        // Any nonzero kind builds a second instance with kind 0 inside the container, so the
        // nesting stops after one level; for example, kind 3 gives one wrapped text.
        when (kind) {
            0 -> Text(anomaly.phoneNumber, fontWeight = d0.P)
            else -> ButtonComponents.Container { AnomalyDetailsContent(anomaly, 0).renderContent() }
        }
    }

    @Composable
    operator fun invoke() = renderContent()
}
