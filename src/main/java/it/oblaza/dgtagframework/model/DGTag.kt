/*
 * Holds one tag's identity together with its live connection state and a throttled list of
 * signal-strength samples. Room stores the constructor fields and the non-@Ignore body fields,
 * with the embedded counter and calibration objects flattened into the same row. The @Ignore
 * fields hold runtime references and flags that are not persisted. Equality and hashing use only
 * mac_address and serial_number.
 */
package it.oblaza.dgtagframework.model

import android.bluetooth.BluetoothDevice
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import it.oblaza.dgtagframework.dgtagconfigurationmanager.DGTagConfigurationManager
import it.oblaza.dgtagframework.dgtagperipheralmanager.DGTagPeripheralManager
import it.oblaza.dgtagframework.eventprofile.DGTagProfileDownloadParser
import it.oblaza.dgtagframework.uploadevents.UTMQTTEventsUploader
import it.oblaza.dgtagframework.utilities.extension.toEpoch
import java.util.Date

@Entity
data class DGTag(
    val serial_number: String,
    val mac_address: String,
    val pin: String,
    val bundleId : String
){
    var battery: Int=0
    var batteryMv: Int=0
    @Embedded
    var dgTagStatsCounter : DGTagStatsCounter = DGTagStatsCounter()
    var fw_version: String?=null
    var hw_version: String?=null

    @Embedded
    internal var dgTagCalibrationStatus : DGTagCalibrationStatus = DGTagCalibrationStatus()
    @Ignore
    internal var peripheralConfigurationManager: DGTagConfigurationManager? = null
    @Ignore
    internal var dgTagPeripheralMgr: DGTagPeripheralManager? = null // reference to manager
    @Ignore
    var connected : Boolean=false
        internal set
    @Ignore
    internal var isCalibrating : Boolean = false
    @Ignore
    internal var bluetoothDevice : BluetoothDevice? = null // reference to BTDevice
    @Ignore
    internal var profileParser : DGTagProfileDownloadParser? = null
    @Ignore
    internal var uploader : UTMQTTEventsUploader? = null // UTMqttEventsUploader
    @Ignore
    var requireManualReconnection : Boolean=false
        internal set

    // RSSI Monitoring values
    @Ignore private var rssiSamples = mutableListOf<Int>()
    @Ignore private var lastRSSIUpdateTimeStamp : Long=0
    /**
     * Minimum gap between accepted samples, compared against the difference of two toEpoch values.
     */
    @Ignore private var minUpdateRSSIPeriod : Int=5

    /**
     * Returns max, min and mean of the samples, or null when there are none. For example, -60, -70
     * and -65 give max -60, min -70 and average -65.0.
     */
    internal fun getRSSIStats() : DGTagRSSIStats? {
        if (!rssiSamples.isEmpty()){
            val limits = rssiSamples.toMutableList()
            return DGTagRSSIStats(limits.maxOrNull() ?: 0, limits.minOrNull() ?: 0, limits.average())
        } else return null
    }

    // Methods
    internal fun resetRSSIStats(){
        // Zeroing the timestamp lets the next updateRSSIStats call record a sample immediately.
        lastRSSIUpdateTimeStamp = 0
        rssiSamples.clear()
    }

    internal fun updateRSSIStats(currentRSSI: Int){
        val currTimeStamp = Date().toEpoch()
        // Readings that arrive within the period are dropped, not merged. The list keeps growing
        // until resetRSSIStats clears it.
        if (currTimeStamp - lastRSSIUpdateTimeStamp > minUpdateRSSIPeriod) {
            rssiSamples.add(currentRSSI)
            lastRSSIUpdateTimeStamp = currTimeStamp
        }
    }

    //HashCode & Equals
    override fun equals(other: Any?): Boolean {
        // Battery, versions, pin, bundleId and runtime state are ignored, so two instances for the
        // same device compare equal. hashCode combines the same two fields to stay consistent.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DGTag
        if (mac_address != other.mac_address) return false
        if (serial_number != other.serial_number) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mac_address.hashCode()
        result = 31 * result + serial_number.hashCode()
        return result
    }
}
