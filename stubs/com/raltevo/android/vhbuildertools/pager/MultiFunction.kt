/*
 * Second copy of the release build's merged callback class `pager.MultiFunction`: the release build
 * folded small callback classes of several libraries into it (Compose's text selection, WorkManager's
 * work-info mapping, the data-transport event store, Firebase's component registrars, a netty channel
 * factory, the Adobe extensions' registration-error callbacks). The full copy,
 * src/main/java/com/raltevo/android/vhbuildertools/pager/MultiFunction.kt, stays on build/pending.txt:
 * its other modes call those libraries' internals (Firebase's internal FirebaseSessionsRegistrar,
 * fields the served ExecutorsRegistrar lacks, Compose's internal selection types), and nothing in the
 * project creates them. The project creates it only as the Adobe stand-in's registration-error
 * callback (MainApplication, modes 14-19); this copy is that part: it logs which extension failed.
 */
package com.raltevo.android.vhbuildertools.pager

import com.adobe.marketing.mobile.ExtensionError
import com.adobe.marketing.mobile.ExtensionErrorCallback
import com.raltevo.android.vhbuildertools.logs.AnalyticsLog

class MultiFunction(val mode: Int) : ExtensionErrorCallback<ExtensionError> {

    override fun error(error: ExtensionError?) {
        val extension = when (mode) {
            14 -> "Analytics"
            15 -> "Identity"
            16 -> "Lifecycle"
            18 -> "Signal"
            else -> "UserProfile"
        }
        if (error != null) {
            AnalyticsLog.error(extension, extension, "There was an error when registering the $extension extension: ${error.errorName}")
        }
    }
}
