/*
 * Stand-in for a DGTag, the BLE telematics tag the framework pairs with: not the device, a plain
 * stand-in over Robolectric's Bluetooth shadows (so it lives with the tests, where Robolectric is).
 * It advertises its serial number and device service to the running scans, bonds when the user
 * accepts the pairing request, serves the two GATT services with the characteristics the framework
 * reads and writes (PIN check, factory info, counters, date/time, calibration and its status, trip
 * status, speed, sensitivity, crash parameters, crash buffer) and notifies; its advertising reaches
 * scans with a callback and background scans with a PendingIntent alike.
 */
package it.oblaza.dgtagframework

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanSettings
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import it.oblaza.dgtagframework.database.SdkDatabase
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant.Chars
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant.Descriptor
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant.Service
import it.oblaza.dgtagframework.utilities.constant.TimeoutLength
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

class StandInDgTag(
    private val context: Context,
    val serialNumber: String,
    private val pin: String,
    val address: String = "C0:FF:EE:00:00:01"
) {
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    val device: BluetoothDevice = adapter.getRemoteDevice(address)
    var gatt: BluetoothGatt? = null
        private set

    /** What the framework last wrote to each characteristic. */
    val written = HashMap<UUID, ByteArray>()
    var calibrated = false
        private set

    /** A characteristic whose writes the tag answers, as its firmware would. */
    private inner class TagCharacteristic(uuid: UUID, properties: Int) :
        BluetoothGattCharacteristic(uuid, properties, PERMISSION_READ or PERMISSION_WRITE) {
        init {
            if (properties and PROPERTY_NOTIFY != 0) {
                addDescriptor(BluetoothGattDescriptor(Descriptor.CLIENT_DESCRIPTOR.uuid,
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            }
        }

        fun serve(bytes: ByteArray) {
            super.setValue(bytes)
        }

        override fun setValue(value: ByteArray?): Boolean {
            if (value != null) written[uuid] = value
            return super.setValue(value).also { if (value != null) onWritten(this, value) }
        }
    }

    private val characteristics = HashMap<UUID, TagCharacteristic>()

    private val services: List<BluetoothGattService> = listOf(
        service(Service.SERVICE_DEVICE.uuid,
            Chars.DEVICE_STATUS to (PROPERTY_READ or PROPERTY_NOTIFY),
            Chars.DEVICE_FACTORY_INFO to PROPERTY_READ,
            Chars.DEVICE_COUNTERS_STATUS to PROPERTY_READ,
            Chars.SECURITY_PIN to (PROPERTY_READ or PROPERTY_WRITE),
            Chars.DATE_TIME to PROPERTY_WRITE,
            Chars.TAG_BUTTON to PROPERTY_NOTIFY,
            Chars.TRIP_STATUS to (PROPERTY_READ or PROPERTY_NOTIFY),
            Chars.CURRENT_SPEED to PROPERTY_WRITE,
            Chars.CALIBRATION_STATUS to PROPERTY_READ,
            Chars.CRASH_ALGO_PARAMETERS to (PROPERTY_READ or PROPERTY_WRITE)),
        service(Service.SERVICE_MEMS.uuid,
            Chars.CALIBRATION to PROPERTY_WRITE,
            Chars.CRASH_BUFFER to (PROPERTY_WRITE or PROPERTY_NOTIFY),
            Chars.DB_SENSITIVITY to (PROPERTY_READ or PROPERTY_WRITE))
    )

    private fun service(uuid: UUID, vararg chars: Pair<Chars, Int>): BluetoothGattService {
        val service = BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        chars.forEach { (char, properties) ->
            val characteristic = TagCharacteristic(char.uuid, properties)
            characteristics[char.uuid] = characteristic
            service.addCharacteristic(characteristic)
        }
        return service
    }

    init {
        // 9-character serial, firmware "0103", hardware "0200", battery status, 3600 mV
        serve(Chars.DEVICE_FACTORY_INFO, serialNumber.padEnd(9).take(9).toByteArray() + "0103".toByteArray() +
            "0200".toByteArray() + byteArrayOf(80) + le16(3600))
        serve(Chars.DEVICE_COUNTERS_STATUS, ByteArray(29))
        serve(Chars.CALIBRATION_STATUS, ByteArray(10))
        serve(Chars.TRIP_STATUS, byteArrayOf(1) + ByteArray(13))
        serve(Chars.DB_SENSITIVITY, byteArrayOf(3, 3))
        serve(Chars.CRASH_ALGO_PARAMETERS, ByteArray(0))
        // A new GATT client is served at once, and the link comes up as the tag is in range
        shadowOf(device).setGattConnectionInterceptor { newGatt ->
            gatt = newGatt
            val shadowGatt = shadowOf(newGatt)
            services.forEach { shadowGatt.addDiscoverableService(it) }
            characteristics.values.filter { it.properties and PROPERTY_NOTIFY != 0 }
                .forEach { shadowGatt.allowCharacteristicNotification(it) }
            Handler(Looper.getMainLooper()).post { shadowGatt.notifyConnection(address) }
        }
    }

    private fun serve(char: Chars, bytes: ByteArray) = characteristics.getValue(char.uuid).serve(bytes)

    private fun le16(value: Int): ByteArray =
        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value.toShort()).array()

    /** The tag's firmware: what a write to each characteristic does. */
    private fun onWritten(characteristic: TagCharacteristic, value: ByteArray) {
        when (characteristic.uuid) {
            // The PIN is checked and the characteristic then reads 1 if it was right, 0 if not
            Chars.SECURITY_PIN.uuid -> {
                val written = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).short
                characteristic.serve(le16(if (value.size == 2 && written == pin.toShort()) 1 else 0))
            }
            // The crash buffer takes a sample index to send the stored crash profile from, or a command
            Chars.CRASH_BUFFER.uuid -> when (ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).short) {
                0.toShort() -> Handler(Looper.getMainLooper()).post { sendCrashProfile() }
                DGTagBleConstant.BufferCommand.CONFIRM.value -> crashProfileConfirmed = true
            }
            // Calibration ends with a calibrated status: state 1, angle, and the four factors
            Chars.CALIBRATION.uuid -> if (value.isNotEmpty() && value[0] == 1.toByte()) {
                calibrated = true
                serve(Chars.CALIBRATION_STATUS, byteArrayOf(1, 5) + le16(1000) + le16(50) + le16(990) + le16(60))
            }
        }
    }

    var crashProfileConfirmed = false
        private set

    /**
     * Crash 7's profile: the summary (event id, time, hundredths, crash type, peak), the calibration
     * part, then 750 samples of x, y, z acceleration, each packet led by its index.
     */
    private fun sendCrashProfile() {
        notify(Chars.CRASH_BUFFER, le16(0) + le16(7) + ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(1_700_000_000).array() + byteArrayOf(50, 2) + le16(900))
        notify(Chars.CRASH_BUFFER, le16(1) + byteArrayOf(1, 5) + le16(1000) + le16(50) + le16(990) + le16(60))
        for (sample in 0 until 750) {
            notify(Chars.CRASH_BUFFER, le16(sample + 2) + le16(sample) + le16(-sample) + le16(1000))
        }
    }

    /** The tag notifies a new value of a characteristic the framework registered to. */
    fun notify(char: Chars, bytes: ByteArray) {
        val characteristic = characteristics.getValue(char.uuid)
        characteristic.serve(bytes)
        val gatt = gatt ?: return
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic)
    }

    /** Advertises once to every running scan whose filters let this tag through. */
    fun advertise() {
        val record = ScanRecord.parseFromBytes(advertisingData())
        val result = ScanResult(device, record, -60, System.nanoTime())
        shadowOf(adapter.bluetoothLeScanner).activeScans.toList().forEach { scan ->
            val filters = scan.scanFilters()
            if (filters.isEmpty() || filters.any { it.matches(result) }) {
                scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
                // A background scan gets its results as the system sends them, through its PendingIntent
                scan.pendingIntent()?.send(context, 0, Intent()
                    .putExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, arrayListOf(result)))
            }
        }
    }

    private fun advertisingData(): ByteArray {
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(Service.SERVICE_DEVICE.uuid.leastSignificantBits)
            .putLong(Service.SERVICE_DEVICE.uuid.mostSignificantBits).array()
        val name = serialNumber.toByteArray()
        return byteArrayOf(2, 0x01, 0x06) + byteArrayOf(17, 0x07) + uuid + byteArrayOf((name.size + 1).toByte(), 0x09) + name
    }

    /** The user accepts the system pairing request: the tag is bonded and the system says so. */
    fun acceptPairingRequest() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices + device)
        context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
    }

    /** The framework pairs this tag with [pin]; the tag answers once it is advertised and bonded. */
    fun pairThroughFramework(pin: String) {
        DGTagManager.pairDGTagWith(serialNumber, pin, "it.nornevel.tag", TimeoutLength.short)
        answerPairing()
    }

    /** The tag in range of the running scans, and the user accepting the system pairing request. */
    fun answerPairing() {
        advertise()
        acceptPairingRequest()
    }

    companion object {
        /**
         * The phone ready for the tag (Bluetooth LE present and on, GPS on, location and Bluetooth
         * permissions granted, with [permissions] more) and the stand-in tag DGT000123, PIN 1234.
         */
        fun inRange(context: Context, vararg permissions: String): StandInDgTag {
            shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, *permissions)
            shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            return StandInDgTag(context, "DGT000123", "1234")
        }

        /** The framework's database singleton outlives the test's application: each test starts on a new one. */
        fun closeDatabase() {
            val instance = SdkDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            (instance.get(null) as SdkDatabase?)?.close()
            instance.set(null, null)
        }
    }
}
