/*
 * Passes each received location broadcast to a BackgroundLocationHandler that runs on the SDK's
 * coroutine scope. onReceive first copies a logger, a repository, a scope and a JSON serializer
 * from LsdkSensingService.sdkHolder into lateinit fields. It then hands itself to the handler, so
 * those fields are already set before the handler starts. When the holder is null, the broadcast
 * is dropped silently.
 */
package eu.obvavik.lsdk.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.core.LsdkSensors
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.receivers2.BackgroundLocationHandler
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import kotlinx.coroutines.launch
import com.raltevo.android.vhbuildertools.extensions.reportError

class BackgroundLocationBroadcastReceiver : BroadcastReceiver() {

    companion object {
        @JvmField
        val defaultFlags = 0
    }

    lateinit var lsdkLog: SdkLogger
    lateinit var database: LsdkDataRepository
    lateinit var scope: CoroutineScope
    lateinit var locationSettings: JsonSerializer

    override fun onReceive(context: Context, intent: Intent) {

        val sdkComponent = LsdkSensingService.sdkHolder ?: return
        lsdkLog = sdkComponent.coreProvider.get()
        val sensors: LsdkSensors = sdkComponent.workerProvider.get()
        database = sdkComponent.storeProvider.get()
        val tripManager: TripManager = sdkComponent.fleetProvider.get()
        scope = sdkComponent.appDataProvider.get()
        locationSettings = sdkComponent.schedulerProvider.get()
        // Only the launch call is guarded. The provider lookups above run outside this try, so an
        // exception there propagates out of onReceive.
        try {
            scope.launch {
                // The handler gets the original intent and context along with this receiver.
                BackgroundLocationHandler(intent, context, this@BackgroundLocationBroadcastReceiver).handle()
            }
        } catch (e: Exception) {
            e.reportError(lsdkLog)
        }
    }

}
