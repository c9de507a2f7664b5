/*
 * Records a tag log event, with a failure cause when the given components are a PairFailedState,
 * and writes the event to the app log.
 */
package com.raltevo.android.vhbuildertools.tagscreen

import com.raltevo.android.vhbuildertools.connectionstate.PairFailedState
import com.raltevo.android.vhbuildertools.coroutines.insertTagLogEvent
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.pairing.Components

import androidx.lifecycle.viewModelScope

import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TagAnalyticsLambda(
    private val source: Components,
    private val model: TagViewModel,
    private val tagId: String,
    private val event: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        // The cause is only taken from a failed state; any error leaves it null.
        val failureCause = try {
            val state = source as? PairFailedState
            state?.failureCause
        } catch (e: Exception) {
            null
        }
        // This runs on the view model's scope, so invoke does not wait for the insert, and the app
        // log line may be written before it runs.
        model.viewModelScope.launch { model.insertTagLogEvent(tagId, failureCause) }
        Logger2.AppLogger.log(event)
    }
}
