/*
 * The index picks the action. Index 0 maps a Boolean to the view model's location flow state, and
 * any other index stores a numeric pair as latitude and longitude through the view model's
 * storage.
 */
package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.common.LocationReporter
import com.raltevo.android.vhbuildertools.common.store
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel

class ViewModelUpdateLambda(
    private val viewModel: RescueViewModel,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // true sets ActiveState and false sets FeedbackStateSuccess; a null or non-Boolean
                // p1 throws.
                val booleanValue = p1 as Boolean
                viewModel._locationFlow.value = if (booleanValue) ActiveState else FeedbackStateSuccess
            }
            else -> {
                val pair = p1 as Pair<*, *>
                // Any Number works, so the pair (45, 9.5f) is stored as 45.0 and 9.5; a null or
                // non-number part throws.
                val first = (pair.first as Number).toDouble()
                val second = (pair.second as Number).toDouble()
                val firstLabel = viewModel.latitudeKey
                val firstValue: Double = first
                val locationReporter: LocationReporter = viewModel.storage
                locationReporter.store(firstValue, firstLabel)
                val secondLabel = viewModel.longitudeKey
                val secondValue: Double = second
                locationReporter.store(secondValue, secondLabel)
            }
        }
    }
}
