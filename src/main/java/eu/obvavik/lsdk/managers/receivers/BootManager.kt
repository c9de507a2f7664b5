/*
 * Handles a broadcast by copying a logger, a repository and a coroutine scope from the static
 * LsdkSensingService.sdkHolder into its lateinit fields. It then turns the intent's action into a
 * state label and launches a BootEventSender on that scope with itself and the label. When the
 * holder is null, the broadcast is dropped without logging.
 */
package eu.obvavik.lsdk.managers.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.receivers.BootEventSender
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import kotlinx.coroutines.launch

class BootManager : BroadcastReceiver() {

    lateinit var lsdkLog: SdkLogger
    lateinit var database: LsdkDataRepository
    lateinit var scope: CoroutineScope

    override fun onReceive(context: Context, intent: Intent?) {
        val sdkComponent = LsdkSensingService.sdkHolder
        if (sdkComponent == null) return
        try {
            lsdkLog = sdkComponent.coreProvider.get()
            database = sdkComponent.storeProvider.get()
            scope = sdkComponent.appDataProvider.get()

            // Only ACTION_BOOT_COMPLETED maps to its own name. Any other action, or a null intent,
            // gives "unknown", and the event is still logged and sent.
            val state = if (intent?.action == Intent.ACTION_BOOT_COMPLETED)
                "ACTION_BOOT_COMPLETED"
            else
                "unknown"

            AppLogger.debug("LSDK BootManager, state changed to $state")
            // The fields above are all assigned before this launch. onReceive returns without
            // waiting for the sender to finish.
            scope.launch { BootEventSender(this@BootManager, state)() }
        } catch (e: Exception) {
            lsdkLog.error(IllegalStateException("BootManager > onReceive problem", e))
        }
    }

}
