package com.raltevo.android.vhbuildertools.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.dialogs.ErrorDialogContent
import com.raltevo.android.vhbuildertools.pj.AnomalyAlertBannerModel
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyLive
import it.nornevel.tag.MainActivity

/**
 * One banner (anomalies.AnomalyItemsContent's kind 1): its title and description (the first
 * commit's dialogs.ErrorDialogContent, both in their slots), and its action's button when it has one.
 */
@Composable
fun AnomalyAlertBannerModel.AnomalyBanner() {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        ErrorDialogContent(this@AnomalyBanner, 2)(currentComposer, 0)
        val action = onClick
        if (titleButton != null && action != null) TextButton(onClick = action) { Text(titleButton) }
    }
}

/**
 * The home's banners: the live anomalies the backend reported ([liveAnomalies]) and the
 * requirements failing now, as the activity's requirements monitor lists them
 * (PermissionAnomalyMonitor.updateAnomalies); a missing permission's banner and the brand's
 * whitelist one run [onSelect], which opens the requirements.
 */
@Composable
fun RequirementBanners(activity: MainActivity, liveAnomalies: List<*>, onSelect: () -> Unit) {
    val monitor = activity.requirementsManager
    @Suppress("UNCHECKED_CAST")
    monitor.updateAnomalies(liveAnomalies as List<AnomalyLive>, onSelect)
    monitor.anomalyList.forEach { it.AnomalyBanner() }
}
