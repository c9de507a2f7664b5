/*
 * Draws the anomalies screen and one phone's anomaly row in Compose. anomaliesScreen wraps a
 * private composable so that compiled callers can hand over the composer directly. The screen
 * starts a fetch for the device id through AnomaliesFetchLambda. It then reads the view model's
 * selectedAnomaly and loadingError flows to draw the error texts and any AnomalyTop3Model entries.
 * AnomalyItem draws one Anomalies value: its header through AnomalyDetailsContent, then each
 * anomaly's date and message.
 */
package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.anomalies.AnomaliesFetchLambda
import com.raltevo.android.vhbuildertools.anomalies.AnomalyDetailsContent
import com.raltevo.android.vhbuildertools.lambdas3.k0
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.Anomalies
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyTop3Model
import eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel
import it.nornevel.tag.R

/** The anomalies screens the home's routes draw. */
object AnomalyScreens {
    /**
     * Route home/anomalies: the anomalies last recorded for the tag [deviceId] (loaded each time
     * it changes), or the failure to load them.
     */
    fun anomaliesScreen(viewModel: AnomaliesViewModel, navController: k0, deviceId: String?, homeState: String?, composer: Composer, changed: Int) {
        // Only viewModel and deviceId reach the screen.
        val body: @Composable () -> Unit = { AnomaliesScreen(viewModel, deviceId) }
        // The cast invokes the composable lambda in its compiled (Composer, Int) form, with the
        // caller's composer.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun AnomaliesScreen(viewModel: AnomaliesViewModel, deviceId: String?) {
    // Keyed on deviceId, so a new id cancels the running fetch and starts another one; a null id
    // fetches nothing, and the flow keeps what it already holds.
    LaunchedEffect(deviceId) { if (deviceId != null) AnomaliesFetchLambda(viewModel, deviceId)(this) }
    // Read as a nullable list: null draws no entries, and items that are not AnomalyTop3Model are
    // dropped by the loop below.
    val anomalies = viewModel.selectedAnomaly.collectAsState().value as List<*>?
    val failed = viewModel.loadingError.collectAsState().value.first
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.anomaly_history_title), fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.anomaly_history_description))
        Text(stringResource(R.string.anomaly_history_description_italic), fontStyle = FontStyle.Italic)
        // Only the pair's first flag is read; the error texts stand above any entries already
        // loaded.
        if (failed) {
            Spacer(Modifier.height(16.dp))
            Text(stringResource(R.string.network_error_title))
            Text(stringResource(R.string.network_error_subtitle))
        }
        for (anomaly in anomalies.orEmpty().filterIsInstance<AnomalyTop3Model>()) {
            Spacer(Modifier.height(16.dp))
            Text("${anomaly.phoneNumber} - ${anomaly.date}", fontWeight = FontWeight.Bold)
            Text(anomaly.message)
        }
    }
}

/**
 * One phone's anomalies, a row of the anomalies list (anomalies.AnomalyItemsContent's kind 0): the
 * phone number (the first commit's anomalies.AnomalyDetailsContent), then each anomaly's date and
 * message, as the anomalies screen shows its entries.
 */
@Composable
fun Anomalies.AnomalyItem() {
    Column {
        // AnomalyDetailsContent with kind 0 builds the header composable, and the trailing call
        // draws it.
        AnomalyDetailsContent(this@AnomalyItem, 0)()
        for (anomaly in anomalies) {
            Spacer(Modifier.height(8.dp))
            Text(anomaly.date, fontWeight = FontWeight.Bold)
            Text(anomaly.message)
        }
    }
}
