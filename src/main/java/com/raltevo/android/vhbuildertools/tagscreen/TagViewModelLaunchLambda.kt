/*
 * Records a tag log event with a null failure cause, then writes the given event to the app log.
 */
package com.raltevo.android.vhbuildertools.tagscreen

import com.raltevo.android.vhbuildertools.coroutines.insertTagLogEvent
import com.raltevo.android.vhbuildertools.logging.Logger2

import androidx.lifecycle.viewModelScope

import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TagViewModelLaunchLambda(
    private val model: TagViewModel,
    private val tagId: String,
    private val event: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        // This is not awaited because the insert runs on the view model's scope, so the log line
        // may come first.
        model.viewModelScope.launch { model.insertTagLogEvent(tagId, null) }
        Logger2.AppLogger.log(event)
    }
}
