/*
 * Feeds every trip list that sourceFlow delivers to input, through a TaggedLambda built with the
 * tag 5 and the view model. start suspends for as long as that collection runs.
 */
package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.core.TaggedLambda
import com.raltevo.android.vhbuildertools.flow.ActionFlow
import com.raltevo.android.vhbuildertools.flow.FlowCollector
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel

class SyncStarter(
    private val input: FlowCollector<List<LsdkTrip>>,
    private val sourceFlow: ActionFlow<List<LsdkTrip>>,
    private val viewModel: LsdkTripViewModel
) {
    suspend fun start() {
        sourceFlow.collect(TaggedLambda(5, input, viewModel))
    }
}
