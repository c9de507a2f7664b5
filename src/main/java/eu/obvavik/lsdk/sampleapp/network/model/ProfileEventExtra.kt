/*
 * Holds the data of one crash event along with five cal-prefixed values. Each field is tagged with
 * a string key equal to its own property name.
 */
package eu.obvavik.lsdk.sampleapp.network.model

import com.raltevo.android.vhbuildertools.dd.b
import it.oblaza.dgtagframework.model.DGTCrashType

data class ProfileEventExtra(
    @b("crashType") val crashType: DGTCrashType,
    @b("eventId") val eventId: Int,
    @b("hundredthsSecond") val hundredthsSecond: Int,
    @b("maxAccelerationModule") val maxAccelerationModule: Int,
    @b("timestamp") val timestamp: Int,
    @b("calCosB") val calCosB: Float,
    @b("calCosG") val calCosG: Float,
    @b("calSinB") val calSinB: Float,
    @b("calSinG") val calSinG: Float,
    @b("calStatus") val calStatus: Int,
    @b("calUpDown") val calUpDown: Float
)
