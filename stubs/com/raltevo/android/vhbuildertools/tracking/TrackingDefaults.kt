/* Tealium's default tracked types under the release build's name (see core2/TealiumInstance.kt). */
package com.raltevo.android.vhbuildertools.tracking

import com.raltevo.android.vhbuildertools.core2.TrackedTypes

object TrackingDefaults {
    val defaultTypes get() = TrackedTypes.trackedTypes
}
