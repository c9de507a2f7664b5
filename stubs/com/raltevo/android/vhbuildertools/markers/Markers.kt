/*
 * Stand-ins for the Tealium client's default module markers (core, standard, built-in, preset; see
 * core2/TealiumInstance.kt): each stands for one group of modules the client enables by default.
 */
package com.raltevo.android.vhbuildertools.markers

import com.raltevo.android.vhbuildertools.core2.EventMarker

class CoreMarker private constructor() : EventMarker {
    companion object { @JvmField val DEFAULT = CoreMarker() }
}

class StandardMarker private constructor() : EventMarker {
    companion object { @JvmField val DEFAULT = StandardMarker() }
}

class BuiltInMarker private constructor() : EventMarker {
    companion object { @JvmField val DEFAULT = BuiltInMarker() }
}

class PresetMarker private constructor() : EventMarker {
    companion object { @JvmField val DEFAULT = PresetMarker() }
}
