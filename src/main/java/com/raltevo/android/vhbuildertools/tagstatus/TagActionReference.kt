package com.raltevo.android.vhbuildertools.tagstatus

import android.content.Intent
import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.connectionstate.ReadyState
import com.raltevo.android.vhbuildertools.coroutines.TagDiscoveryJob
import com.raltevo.android.vhbuildertools.workstore.f
import com.raltevo.android.vhbuildertools.yb.g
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
        // Several variant values share one action. Any value not listed falls to the else branch,
        // which does the same reset as 1, 4, 6 and 10.
        when (variant) {
            0, 5 -> {
                // The receiver cast throws ClassCastException if the variant does not match the
                // receiver's type.
                val obj = receiver as MainActivity
                // Uses the standard Bluetooth enable-request action. startActivity returns no
                // result, so whether the user accepted is not observed here.
                obj.startActivity(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
            }

            1, 4, 6, 10 -> (receiver as TagViewModel).resetConnectionStatusAndStopDiscovery()

            2, 7 -> (receiver as MainActivity).getGpsHandler().requestActivation(true, true)

            3, 8, 9 -> {
                val tagViewModel = receiver as TagViewModel
                val tagController = tagViewModel.tagController
                // Same reset-then-relaunch sequence as ConnectionStateLambda. Keep the two in step
                // when changing either.
                tagController.connectionStatus.update(noOpState)
                tagController.tagStatus.update(readyState)
                tagViewModel.resetDiscovery()
                f.J0(
                    g.Z(tagViewModel),
                    null,
                    null,
                    TagDiscoveryJob(tagViewModel, null),
                    3,
                )
            }

            else -> (receiver as TagViewModel).resetConnectionStatusAndStopDiscovery()
        }
    }
}
