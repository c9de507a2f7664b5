/*
 * Runs one action on a receiver typed Any, picked by variant: request Bluetooth enabling, stop
 * scanning, request GPS settings, or restart discovery. The restart is the same sequence as
 * ConnectionStateLambda but without its Bluetooth and GPS checks.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import android.content.Intent
import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.connectionstate.ReadyState
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.coroutines.tagDiscoveryJob
import kotlinx.coroutines.launch
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.nornevel.tag.MainActivity

/**
 * Bound action on a [MainActivity] or [TagViewModel]; [variant] selects which action runs.
 */
class TagActionReference(
    private val receiver: Any,
    private val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        val readyState = ReadyState
        val noOpState = NoOpState
        // Variants 0, 5, 2 and 7 need a MainActivity and all others need a TagViewModel, or the
        // cast throws ClassCastException. Values outside 0 to 10 reach else and stop the scan.
        when (variant) {
            0, 5 -> {
                val obj = receiver as MainActivity
                // startActivity is used rather than a for-result launch, so the user's answer to
                // the enable prompt is not delivered back here.
                obj.startActivity(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
            }

            1, 4, 6, 10 -> (receiver as TagViewModel).stopScan()

            2, 7 -> (receiver as MainActivity).gpsHandler.requestGpsSettings(true, true)

            3, 8, 9 -> {
                val tagViewModel = receiver as TagViewModel
                val tagController = tagViewModel.pairingRepository
                tagController.connectionState.value = noOpState
                tagController.readyState.value = readyState
                tagViewModel.resetState()
                tagViewModel.viewModelScope.launch { tagDiscoveryJob(tagViewModel) }
            }

            else -> (receiver as TagViewModel).stopScan()
        }
    }
}
