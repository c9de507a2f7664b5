/*
 * Resets the view model's rescue status to null each time the callback runs.
 */
package com.raltevo.android.vhbuildertools.screens2

import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel

class ClearBodyguardStateRef(
    private val viewModel: RescueViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.rescueStatus.value = null
    }
}
