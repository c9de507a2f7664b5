package eu.obvavik.lsdk.utils

import android.os.Build

/**
 * Wrapper around [Build].
 */
object BuildWrapper {

    /**
     * Returns [Build.MANUFACTURER]
     */
    val manufacturer: String
        get() = Build.MANUFACTURER

    /**
     * Returns [Build.MODEL]
     */
    val model: String
        get() = Build.MODEL
}
