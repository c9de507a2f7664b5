package com.raltevo.android.vhbuildertools.coroutines

import androidx.compose.runtime.snapshotFlow
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import kotlinx.coroutines.CancellationException

internal suspend fun TagViewModel.getSerials() {
    try {
        val serials = DGTagManager.getDGTagList().map { it.serial_number }
        // Collecting never returns; only an exception ends it
        snapshotFlow { scannedTagsFlow.value }.collect { incoming ->
            // Null values are ignored; a tag already listed or already paired is skipped, so each
            // tag is added at most once, and the selection resets to the first tag
            if (incoming != null && !discoveredTags.contains(incoming) && !serials.contains(incoming)) {
                discoveredTags += incoming
                selectedTag.value = discoveredTags.first()
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure, including reading the tag list, ends collection and is only reported.
        ErrorReporter.report(e, AppLogger)
    }
}
