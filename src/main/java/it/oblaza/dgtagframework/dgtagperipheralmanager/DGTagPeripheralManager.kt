/*
 * Drives one Bluetooth LE tag over GATT: it connects, runs a fixed handshake, reads and writes the
 * tag's characteristics, and turns notifications and read results into delegate calls. Every read,
 * write and descriptor write goes through one queue of Runnables. Only the head runs, on the main
 * looper, and it stays in the queue until a GATT callback or a synchronous failure calls
 * completedCommand, which removes it and starts the next one. After connecting, the callbacks
 * request a larger MTU, may refresh the GATT cache, discover services, write and read back the
 * PIN, read factory info and counters, and write the clock. They then subscribe to three
 * notifications and report the connection complete. Configuration reads and writes report to a
 * second, optional delegate.
 */
package it.oblaza.dgtagframework.dgtagperipheralmanager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper

import it.oblaza.dgtagframework.dgtagconfigurationmanager.DGTagPeripheralConfigurationDelegate
import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagCalibrationStatus
import it.oblaza.dgtagframework.model.DGTagConfigurationType
import it.oblaza.dgtagframework.model.DGTagStatsCounter
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant
import it.oblaza.dgtagframework.utilities.constant.DGTagConnectionError
import it.oblaza.dgtagframework.utilities.constant.DGTagDBEventSensitivity
import it.oblaza.dgtagframework.utilities.constant.DGTagDBEventSensitivityDeviceRawValues
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError
import it.oblaza.dgtagframework.utilities.extension.data.toHexString
import it.oblaza.dgtagframework.utilities.extension.data.toLittleEndianInt

import java.lang.System.currentTimeMillis
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * Holds the GATT connection for one DGTag and reports to two weakly held delegates. The main
 * delegate gets connection, status, button, counter and calibration events, and
 * peripheralConfigDelegate gets configuration read and write results. A delegate that has been
 * collected gets no calls, because every call goes through get()?. The MissingPermission lint
 * check is suppressed, so callers must already hold the Bluetooth permissions before they call
 * connect or any operation.
 */
@SuppressLint("MissingPermission")
class DGTagPeripheralManager(
    internal val dgTag: DGTag,
    internal val dgTagPeripheralManagerDelegate:
        WeakReference<DGTagPeripheralManagerDelegate>
) {

    private val TAG = DGTagPeripheralManager::class.java.simpleName
    /**
     * Set by connectGatt in dispatchConnect and set again on STATE_CONNECTED; only
     * dispatchCancelConnection sets it to null. Public operations check it first. When it is null
     * they do nothing, or they report gattError to the configuration delegate.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Handler on the main looper. Connect, cancelConnection and every queued command run here, so
     * the Runnables from commandQueue execute one at a time on that thread.
     */
    private val bleHandler = Handler(Looper.getMainLooper())
    /**
     * Pending GATT operations in submission order. The head is the operation in flight:
     * nextCommand only peeks at it, and completedCommand polls it off once its callback arrives.
     * So a size of 1 while commandQueueBusy is true means one operation is running and none are
     * waiting.
     */
    private val commandQueue: Queue<Runnable> = ConcurrentLinkedQueue()
    /**
     * True from the moment nextCommand posts the head until completedCommand runs. While it is
     * true, further nextCommand calls return without dispatching, which keeps at most one GATT
     * operation outstanding.
     */
    private var commandQueueBusy = false
    /**
     * UUIDs whose CCC descriptor was written successfully with a nonzero first byte.
     * onDescriptorWrite fills and empties it, and isNotifying reads it.
     */
    private val notifyingCharacteristics = ArrayList<UUID>()
    /**
     * Minimum spacing between speed writes, in seconds. writeSpeed converts it to milliseconds, so
     * the default of 5 means 5000 ms.
     */
    var minSpeedWriteInterval: Long = 5 // in seconds
    /**
     * Receives configuration read and set results for the crash parameters and the dB sensitivity,
     * including gattError and invalidInput failures. When it is null or collected, those results
     * are dropped.
     */
    internal var peripheralConfigDelegate:
        WeakReference<DGTagPeripheralConfigurationDelegate>? = null
    /**
     * Wall-clock time of the last speed write attempt that found a GATT connection. 0 means no
     * attempt yet, so the first call always passes the interval check.
     */
    var lastSpeedWriteMillis: Long = 0
    /**
     * Latch that makes low-priority writes get skipped; areLowPriorityOperationsLocked sets and
     * clears it.
     */
    var lowPriorityOpLocked = false

    /**
     * Applies hysteresis to the queue length. The lock turns on once two or more commands are
     * queued, and it turns off only when the queue is completely empty, not merely below two.
     * Example: queue sizes 0, 2, 1, 0 seen on successive calls give false, true, true, false.
     * writeCharacteristic uses the result to decide whether to drop a low-priority write.
     */
    private fun areLowPriorityOperationsLocked(): Boolean {
        if(lowPriorityOpLocked == false && commandQueue.size >= 2)
            lowPriorityOpLocked = true
        else if(lowPriorityOpLocked == true && commandQueue.size == 0)
            lowPriorityOpLocked = false

        return lowPriorityOpLocked
    }

    /**
     * Runs on the main looper through cancelConnection. It closes the GATT client. Only when the
     * tag was marked connected does it also clear the queue and notify the delegate, so cancelling
     * a tag that never connected produces no disconnection callback. It always leaves connected
     * false and bluetoothGatt null, and after that nextCommand empties any queue it finds.
     */
    private fun dispatchCancelConnection(dgTagPeripheralManager: DGTagPeripheralManager){
        bluetoothGatt?.let {
            it.close()
            Log.d(TAG, "cancelConnection disconnect Invoking close on bluetooth gatt ${it.device.address}")
        }

        if (dgTag.connected) {
            clearBleCommandQueue()
            dgTagPeripheralManagerDelegate.get()
                ?.didDisconnectionCompletefor(dgTag)
        }
        dgTag.connected = false
        bluetoothGatt = null
        Log.d(TAG, "cancelConnection disconnect : ${this.dgTag.serial_number}")
    }

    /**
     * Resets all queue state together. Dropping the commands without clearing commandQueueBusy
     * would leave nextCommand refusing to dispatch. A stale lowPriorityOpLocked would keep
     * blocking speed writes.
     */
    private fun clearBleCommandQueue() {
        commandQueue.clear()
        commandQueueBusy = false
        lowPriorityOpLocked = false
    }

    /**
     * Must run once per dispatched command, either from that command's GATT callback or when the
     * synchronous read or write call returns false. It is synchronized with nextCommand, so
     * clearing the busy flag, removing the head and dispatching the next entry do not interleave
     * with another caller.
     */
    @Synchronized
    private fun completedCommand() {
        Log.d(TAG, "completedCommand")
        commandQueueBusy = false
        // The finished command is still the head, because nextCommand only peeked at it; polling
        // here removes it.
        commandQueue.poll()
        nextCommand()
    }

    /**
     * Starts the connection with autoConnect set to true, so Android keeps trying in the
     * background until the device is reachable. The outcome arrives in onConnectionStateChange. If
     * the tag has no BluetoothDevice, nothing happens.
     */
    private fun dispatchConnect(dgTagPeripheralManager: DGTagPeripheralManager, context: Context) {

        dgTagPeripheralManager.dgTag.bluetoothDevice?.let {
            bluetoothGatt = it.connectGatt(context, true, bluetoothGattCallback)
            Log.d(TAG,"Connect DGTAG: ${dgTagPeripheralManager.dgTag.serial_number}")
        }
    }

    /**
     * Only the current-speed characteristic counts as low priority; writeSpeed uses this to let
     * its writes be dropped under load.
     */
    private fun isLowPriorityOperation(charUUID: UUID): Boolean {
        val lowPriorityCharUUID = arrayOf(DGTagBleConstant.Chars.CURRENT_SPEED.uuid)

        return lowPriorityCharUUID.contains(charUUID)
    }

    /**
     * Dispatches the head of the queue when nothing is in flight. The head is peeked, not removed,
     * and posted to the main looper. commandQueueBusy is set before posting, so a second call made
     * before the post runs does not dispatch the same head twice. When there is no GATT, every
     * queued command is discarded, because none of them could complete.
     */
    @Synchronized
    private fun nextCommand() {
        Log.d(TAG, "nextCommand")
        if (commandQueueBusy) {
            return
        }
        if (bluetoothGatt == null) {
            Log.e(TAG, "ERROR: GATT is 'null' for peripheral $dgTag.serial_number , clearing command queue")
            commandQueue.clear()
            commandQueueBusy = false
            return
        }
        if (commandQueue.size > 0) {
            val bluetoothCommand = commandQueue.peek()
            commandQueueBusy = true
            bleHandler.post { dispatchNextCommand(this, bluetoothCommand) }
        }
    }

    /**
     * Runs one queued command on the main looper. The command must lead to completedCommand
     * itself, either directly or through a callback.
     */
    private fun dispatchNextCommand(dgTagPeripheralManager: DGTagPeripheralManager,
                                    downloadCommandRunnable: Runnable?){
        Log.i(TAG, "nextCommand run!")
        downloadCommandRunnable?.run()
    }

    /**
     * Rejects characteristics without the READ property before queueing, so no command is enqueued
     * that could never produce onCharacteristicRead. Otherwise it queues a read and kicks the
     * queue, and the result arrives in onCharacteristicRead. It returns whether the read was
     * queued, not whether the read succeeded.
     */
    private fun readCharacteristic(bluetoothGatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic): Boolean {
        // Check if characteristic is readable
        if (characteristic.getProperties() and BluetoothGattCharacteristic.PROPERTY_READ == 0) {
            Log.e(TAG,"ERROR: Characteristic cannot be read")
            return false
        }
        var result = commandQueue.add(Runnable { dispatchReadCharacteristic(bluetoothGatt, characteristic, this) })
        if(result) {
            Log.d(TAG,"queue_tst read :: ${commandQueue.size}")
            nextCommand()
        }
        else
            Log.e(TAG,"ERROR: Could not enqueue read characteristic command")

        return result
    }

    /**
     * Body of a queued read. When Android refuses the read synchronously, no callback will follow,
     * so the command is completed here to keep the queue moving.
     */
    internal fun dispatchReadCharacteristic(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        dgTagPeripheralManager: DGTagPeripheralManager
    ) {
        if (!gatt.readCharacteristic(characteristic)) {
            Log.e(TAG,"ERROR: readCharacteristic failed for characteristic: ${characteristic.uuid}")
            dgTagPeripheralManager.completedCommand()
        } else {
            Log.d(TAG,"reading characteristic <${characteristic.uuid}>")
        }
    }

    /**
     * Handshake read made after factory info is parsed; its result leads to writeDateTime.
     */
    private fun readCounterStats(){
        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.DEVICE_COUNTERS_STATUS.uuid)
            readCharacteristic(gatt,char)
        }
    }

    /**
     * Handshake read made after a valid PIN reply; its result is parsed in onCharacteristicRead
     * and leads to readCounterStats.
     */
    private fun readFactoryInfo(){
        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.DEVICE_FACTORY_INFO.uuid)
            readCharacteristic(gatt,char)
        }
    }

    /**
     * Reads back the PIN characteristic after the PIN write succeeds. The tag's reply, checked in
     * onCharacteristicRead, decides whether the handshake continues.
     */
    private fun readPin() {
        Log.d(TAG, "readPin")
        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.SECURITY_PIN.uuid)
            readCharacteristic(gatt,char)
        }
    }

    /**
     * Searches the device service, among the services the GATT object currently holds, for the
     * device-status characteristic. If that characteristic supports NOTIFY, it calls
     * BluetoothGatt's refresh method by reflection and returns true, which makes onMtuChanged wait
     * one second before discovering services. It returns false in every other case: INDICATE-only
     * or other properties, a missing characteristic, or any exception from the reflective lookup
     * or call.
     */
    private fun refreshDeviceCacheIfNeeded(gatt: BluetoothGatt): Boolean {
        Log.d(TAG,"refreshDeviceCacheIfNeeded")
        var serv: BluetoothGattService? = null
        var char: BluetoothGattCharacteristic? = null

        // Once char is found, the null check skips the remaining services, so the first match is
        // kept.
        for (s in gatt.services)
        {
            if(char == null)
            {
                if(s.uuid == DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
                {
                    serv = s;
                    for (c in serv.characteristics) {
                        if(c.uuid == DGTagBleConstant.Chars.DEVICE_STATUS.uuid)
                        {
                            Log.d(TAG,"refreshDeviceCacheIfNeeded found char DEVICE STATUS")
                            char = c;
                        }
                    }
                }
            }
        }

         try {
            if (char != null ) {

               if ((char.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    Log.d(TAG,"request refresh")
                    val localMethod: Method = gatt.javaClass.getMethod("refresh")
                    // The refresh result is only logged; the method returns true whatever it
                    // reports.
                    val res = localMethod.invoke(gatt) as Boolean
                    Log.d(TAG,"refresh result $res")
                    return true
                } else if ((char.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                    Log.d(TAG,"INDICATE!!")
                } else
                   Log.d(TAG,"refreshDeviceCacheIfNeeded properties ${char.properties}")

            }
        } catch (localException: Exception) {
            Log.e(TAG,"cannot refresh gatt cache for ${gatt.device.address} :: $localException")
        }

        return false
    }

    /**
     * Subscribes to the tag button characteristic; its notifications reach onCharacteristicChanged
     * and become didButtonPressed calls.
     */
    private fun registerToButtonPush() {
        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.TAG_BUTTON.uuid)
            setNotify(gatt, char, true)
        }
    }

    /**
     * Subscribes to the crash buffer, whose notifications are handed to dgTag.profileParser.
     */
    private fun registerToDownloadEvents() {
        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_MEMS.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.CRASH_BUFFER.uuid)
            setNotify(gatt, char, true)
        }
    }

    /**
     * Subscribes to device status changes, which are forwarded as didDGTagStatusChanged.
     */
    private fun registerToStateChanges() {
        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.DEVICE_STATUS.uuid)
            setNotify(gatt, char, true)
        }
    }

    /**
     * Queues a subscription. The command first enables local delivery with
     * setCharacteristicNotification, then writes the CCC descriptor so the tag starts sending.
     * onDescriptorWrite completes the command; if the descriptor write is refused synchronously,
     * the command completes here. No command is queued when the characteristic has no CCC
     * descriptor or has neither NOTIFY nor INDICATE.
     */
    private fun setNotify(
        bluetoothGatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        enable: Boolean
    ): Boolean {
        // Get the CCC Descriptor for the characteristic
        val cccDescriptor = characteristic.getDescriptor(DGTagBleConstant.Descriptor.CLIENT_DESCRIPTOR.uuid)
        if (cccDescriptor == null) {
            Log.e(TAG,"ERROR: Could not get CCC descriptor for characteristic ${characteristic.uuid}")
            return false
        }

        var value: ByteArray
        var characteristicProperties = characteristic.getProperties()
        // NOTIFY wins over INDICATE when both properties are present, because it is tested first.
        when {
            characteristicProperties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0 -> {
                Log.d(TAG,"enable notify")
                value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            }
            characteristicProperties and BluetoothGattCharacteristic.PROPERTY_INDICATE > 0 -> {
                Log.d(TAG,"enable indicate");

                value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            }
            else -> {
                Log.e(TAG,"ERROR: Characteristic ${characteristic.uuid} does not have notify or indicate property");
                return false;
            }
        }

        var finalValue: ByteArray? = null
        if (enable) finalValue = value else BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE

        var result = commandQueue.add(Runnable {
            if(!bluetoothGatt.setCharacteristicNotification(cccDescriptor.characteristic,enable))
                Log.e(TAG,"ERROR: setCharacteristicNotification failed for descriptor: ${cccDescriptor.uuid}")

            // With enable set to true, finalValue holds the notify or indicate value chosen above.
            // onDescriptorWrite reads its first byte back to update notifyingCharacteristics.
            cccDescriptor.value = finalValue
            if(!bluetoothGatt.writeDescriptor(cccDescriptor)){
                Log.e(TAG,"ERROR: writeDescriptor failed for descriptor: ${cccDescriptor.uuid}")
                completedCommand()
            }
        })

        if(result) {
            nextCommand()
        }
        else
            Log.e(TAG,"ERROR: Could not enqueue notify command")

        return result
    }

    /**
     * Queues a write and kicks the queue. A low-priority write is dropped, returning false, while
     * the queue is backed up; otherwise it is switched to write-without-response. That write type
     * is set on the characteristic object, and this class never sets it back. The return value
     * says whether the write was queued.
     */
    private fun writeCharacteristic(bluetoothGatt: BluetoothGatt,
                                    characteristic: BluetoothGattCharacteristic,
                                    byteArray: ByteArray,
                                    lowPriorityOperation: Boolean = false): Boolean {

        // Check if low priority operations are locked and the characteristic is low priority
        if (lowPriorityOperation && areLowPriorityOperationsLocked()) {
            Log.i(TAG , "Skip low priority operation ${characteristic.uuid} -> ${byteArray.toHexString()}" )
            return false
        }

        if (lowPriorityOperation)
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE

        val writeTask = Runnable { dispatchWriteCharacteristic(characteristic, byteArray, bluetoothGatt, this) }

        var result = commandQueue.add(writeTask)

        if (result)
            nextCommand()
        else
            Log.e(TAG, "ERROR: Could not enqueue write characteristic command")

        return result
    }

    /**
     * Body of a queued write. The payload is assigned to the shared characteristic object only
     * when the command runs, so earlier queued writes to the same characteristic still carry their
     * own bytes. A synchronous refusal completes the command here, because no
     * onCharacteristicWrite will follow.
     */
    private fun dispatchWriteCharacteristic(characteristic: BluetoothGattCharacteristic,
                                            byteArray: ByteArray, gatt: BluetoothGatt,
                                            dgTagPeripheralManager: DGTagPeripheralManager
    ) {

        characteristic.value = byteArray
        if (!gatt.writeCharacteristic(characteristic)) {
            Log.e(TAG,"ERROR: readCharacteristic failed for characteristic: ${characteristic.uuid}")
            dgTagPeripheralManager.completedCommand()
        }else {
          Log.d(TAG,"writing <${byteArray.toHexString()}> to characteristic <${characteristic.uuid}>")
        }
    }

    /**
     * Handshake step after the counter read. It encodes the current Unix time in whole seconds as
     * a little-endian Int in a DATETIME_LENGTH_BYTES buffer, leaving any bytes past the first four
     * as zero. Example: 0x01020304 seconds is sent as 04 03 02 01. When this write succeeds,
     * onCharacteristicWrite starts the notification subscriptions.
     */
    private fun writeDateTime() {
        var value = ByteBuffer.allocate(DGTagBleConstant.DataSpecs.DATETIME_LENGTH_BYTES.value)
        val dateTime = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis()).toInt()
        value.order(ByteOrder.LITTLE_ENDIAN).putInt(dateTime)
        val dateTimeInBytes = value.array()
        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.DATE_TIME.uuid)
            writeCharacteristic(gatt, char, dateTimeInBytes)
        }
    }

    /**
     * First handshake write, called from onServicesDiscovered. A PIN of the wrong character count
     * fails the connection with pinError and writes nothing. Otherwise the decimal string is
     * parsed to a Short and sent little-endian: "1234" is 0x04D2, sent as D2 04. toShort throws
     * NumberFormatException for non-digit text or values above 32767.
     */
    private fun writePin(pin: String) {
        if(pin.length != DGTagBleConstant.DataSpecs.SECURITY_PIN_LENGTH_CHARACTERS.value) {
            dgTagPeripheralManagerDelegate.get()?.didConnectionFailedfor(
                dgTag,
                DGTagConnectionError.pinError)

            return
        }

        var value = ByteBuffer.allocate(DGTagBleConstant.DataSpecs.SECURITY_PIN_LENGTH_BYTES.value)
        value.order(ByteOrder.LITTLE_ENDIAN)
        value.putShort(pin.toShort())
        val pinInBytes = value.array()
        Log.d(TAG,"Pin :: int ${pin.toShort()} :: hex ${pinInBytes.contentToString()}")
        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.SECURITY_PIN.uuid)
            writeCharacteristic(gatt, char, pinInBytes)
        }
    }

    /**
     * Marks the tag as calibrating before the write is queued, which makes writeSpeed refuse speed
     * writes; this class never clears the flag. The payload is 0x01 followed by zero bytes up to
     * CALIBRATION_LENGTH_BYTES.
     */
    internal fun calibrateDGTag() {
        bluetoothGatt?.let { gatt ->
            dgTag.isCalibrating = true
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_MEMS.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.CALIBRATION.uuid)
            val value= ByteBuffer.allocate(DGTagBleConstant.DataSpecs.CALIBRATION_LENGTH_BYTES.value).put(0x01).array()
            writeCharacteristic(gatt, char, value)
        }
    }

    /**
     * Writes the CONFIRM buffer command to the crash buffer as a little-endian Short. Confirm,
     * abort and download requests all use this characteristic and this payload format.
     */
    internal fun confirmCrashProfileDownload() {
        Log.d(TAG, "dwn_tst :: confirmCrashDownload")
        val value = ByteBuffer.allocate(DGTagBleConstant.DataSpecs.BUFFER_CMD_LENGTH_BYTES.value)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putShort(DGTagBleConstant.BufferCommand.CONFIRM.value).array()

        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_MEMS.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.CRASH_BUFFER.uuid)

            writeCharacteristic(gatt, char, value)
        }
    }

    /**
     * Queues a calibration-status read; onCharacteristicRead decodes the reply.
     */
    internal fun readCalibrationStatus() {
        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.CALIBRATION_STATUS.uuid)
            readCharacteristic(gatt,char)
        }
    }

    /**
     * Unlike the plain reads, this one reports gattError to the configuration delegate at once
     * when there is no GATT connection.
     */
    internal fun readCrashAlgoParameters() {

        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.CRASH_ALGO_PARAMETERS.uuid)
            readCharacteristic(gatt,char)
        } ?: run {
            peripheralConfigDelegate?.get()?.didConfigurationRead(
                DGTagConfigurationType.CRASH_PARAMETERS,
                null,
            DGTagRWError.gattError)
        }
    }

    /**
     * Same pattern as readCrashAlgoParameters, but for the dB event sensitivity in the MEMS
     * service.
     */
    internal fun readDbEventSensitivity() {

        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_MEMS.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.DB_SENSITIVITY.uuid)
            readCharacteristic(gatt,char)
        } ?: run {
            peripheralConfigDelegate?.get()?.didConfigurationRead(
                DGTagConfigurationType.DB_SENSITIVITY,
                null,
                DGTagRWError.gattError)
        }
    }

    /**
     * Asks the tag to send crash-buffer data starting at sampleIndex, encoded as a little-endian
     * Short: index 5 is sent as 05 00. The data arrives as notifications on the same
     * characteristic and goes to dgTag.profileParser.
     */
    internal fun requestCrashDownload(sampleIndex: Short = 0) {

        Log.d(TAG, "dwn_tst :: requestCrashDownload :: idx ${sampleIndex}")

        bluetoothGatt?.let { gatt ->

            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_MEMS.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.CRASH_BUFFER.uuid)

            val value = ByteBuffer.allocate(DGTagBleConstant.DataSpecs.BUFFER_CMD_LENGTH_BYTES.value)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort(sampleIndex).array()

            writeCharacteristic(gatt, char, value)
        }

    }

    /**
     * Writes the ABORT buffer command to the crash buffer in the same Short format.
     */
    internal fun requestCrashDownloadAbort() {

        Log.d(TAG, "dwn_tst :: requestEventDownloadAbort")

        val value = ByteBuffer.allocate(DGTagBleConstant.DataSpecs.BUFFER_CMD_LENGTH_BYTES.value)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(DGTagBleConstant.BufferCommand.ABORT.value).array()

        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_MEMS.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.CRASH_BUFFER.uuid)
            writeCharacteristic(gatt, char, value)
        }

    }

    /**
     * Reads the trip status; the reply reaches the delegate the same way as a trip-status
     * notification.
     */
    internal fun requestTripStatusRead() {

        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.TRIP_STATUS.uuid)
            readCharacteristic(gatt,char)
        }
    }

    /**
     * Writes the caller's crash parameters unchanged. Success or gattError arrives through
     * onCharacteristicWrite; a missing GATT reports gattError at once.
     */
    internal fun setCrashAlgoParameters(data: ByteArray) {

        bluetoothGatt?.let { gatt ->
            val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
            val char = serv.getCharacteristic(DGTagBleConstant.Chars.CRASH_ALGO_PARAMETERS.uuid)
            writeCharacteristic(gatt,char,data)
        } ?: run {
            peripheralConfigDelegate?.get()?.didConfigurationSet(
                DGTagConfigurationType.CRASH_PARAMETERS,
                DGTagRWError.gattError)
        }
    }
    /**
     * Maps the sensitivity level to its device raw value and writes it, converted with toByte(),
     * into both bytes of a two-byte payload. A level with no mapping reports invalidInput, and a
     * missing GATT reports gattError; neither case touches the queue.
     */
    internal fun setDbEventSensitivity(sensitivity: DGTagDBEventSensitivity) {
        bluetoothGatt?.let { gatt ->

            DGTagDBEventSensitivityDeviceRawValues[sensitivity]?.let { raw ->
                val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_MEMS.uuid)
                val char = serv.getCharacteristic(DGTagBleConstant.Chars.DB_SENSITIVITY.uuid)
                val valueArray = ByteArray(2)
                valueArray[0] = raw.toByte()
                valueArray[1] = raw.toByte()

                writeCharacteristic(gatt, char, valueArray)
            } ?: run {
                peripheralConfigDelegate?.get()?.didConfigurationSet(
                    DGTagConfigurationType.DB_SENSITIVITY,
                    DGTagRWError.invalidInput)
            }
        } ?: run {
            peripheralConfigDelegate?.get()?.didConfigurationSet(
                DGTagConfigurationType.DB_SENSITIVITY,
                DGTagRWError.gattError)
        }
    }

    /**
     * Throttled speed update that can be dropped. While the tag is calibrating it is ignored. A
     * call within minSpeedWriteInterval of the last attempt is also ignored: with the default 5 s,
     * a call 3000 ms after the last one returns, since 3000 < 5000. The speed is sent as a
     * little-endian Short through writeCharacteristic as a low-priority write, so a busy queue can
     * also drop it.
     */
    internal fun writeSpeed(speed: Short) {

         if(dgTag.isCalibrating == false) {

             if (currentTimeMillis() - lastSpeedWriteMillis < TimeUnit.SECONDS.toMillis(minSpeedWriteInterval))
                 return

            var value = ByteBuffer.allocate(DGTagBleConstant.DataSpecs.SPEED_LENGTH_BYTES.value)
            value.order(ByteOrder.LITTLE_ENDIAN).putShort(speed)
            val speedInBytes = value.array()
            bluetoothGatt?.let { gatt ->
                val serv = gatt.getService(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)
                val char = serv.getCharacteristic(DGTagBleConstant.Chars.CURRENT_SPEED.uuid)

                writeCharacteristic(gatt, char, speedInBytes, isLowPriorityOperation(DGTagBleConstant.Chars.CURRENT_SPEED.uuid))
                // The timestamp is updated whether or not writeCharacteristic actually queued the
                // write, so a dropped write still restarts the interval.
                lastSpeedWriteMillis = currentTimeMillis()
            }
        }else
            Log.d(TAG, "Cannot write speed :: is calibrating ")

    }

    /**
     * True once a successful CCC write with a nonzero first byte was recorded for this
     * characteristic's UUID.
     */
    private fun isNotifying(characteristic: BluetoothGattCharacteristic): Boolean {
        return notifyingCharacteristics.contains(characteristic.uuid)
    }

    /**
     * These GATT callbacks drive both the handshake and the command queue. Every callback that
     * answers a queued read, write or descriptor write must call completedCommand on success and
     * on failure, or the queue stalls.
     */
    private val bluetoothGattCallback = object : BluetoothGattCallback() {
        // Handles notifications. These are not queued commands, so this method never calls
        // completedCommand. The value is copied before use, so the array given to the delegate
        // does not change when the characteristic's value is next updated. Dispatch is by UUID;
        // notifications from any other characteristic are only logged.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic)
        {
            super.onCharacteristicChanged(gatt, characteristic)

            Log.d(TAG, "onCharacteristicChanged :: ${characteristic.uuid}")
            val byteArray: ByteArray = ByteArray(characteristic.value.size)
            java.lang.System.arraycopy(
                characteristic.value,
                0,
                byteArray,
                0,
                characteristic.getValue().size
            )

            when (characteristic.uuid) {

                DGTagBleConstant.Chars.TRIP_STATUS.uuid -> {
                    dgTagPeripheralManagerDelegate.get()
                        ?.didDGTagTripStatusRead(byteArray,dgTag)
                }

                DGTagBleConstant.Chars.DEVICE_STATUS.uuid -> {
                  dgTagPeripheralManagerDelegate.get()
                      ?.didDGTagStatusChanged(byteArray,dgTag)
                }

                DGTagBleConstant.Chars.TAG_BUTTON.uuid -> {
                    // Only the first byte of the button payload is passed on; an empty payload is
                    // logged and dropped.
                    if (byteArray.isNotEmpty())
                        dgTagPeripheralManagerDelegate.get()
                            ?.didButtonPressed(byteArray[0],dgTag)
                    else
                        Log.e(TAG, "ERROR: empty value for characteristic ${characteristic.uuid}")
                }

                DGTagBleConstant.Chars.CRASH_BUFFER.uuid -> {
                    dgTag.profileParser?.parseProfile(byteArray)
                }

            }
        }

        override fun onDescriptorRead(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            super.onDescriptorRead(gatt, descriptor, status)
        }

        // Handles read results. completedCommand is called before the reply is acted on, so any
        // follow-up reads and writes started here are queued behind whatever was already waiting.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        )
        {
            super.onCharacteristicRead(gatt, characteristic, status)

            Log.i(TAG, "onCharacteristicRead :: ${characteristic.uuid} :: status: ${status}")

            // On failure, only the two configuration characteristics are reported to the
            // configuration delegate. A failed handshake read completes its command, and the
            // handshake goes no further, with no delegate call.
            if(status != BluetoothGatt.GATT_SUCCESS)
            {
                val uuid = characteristic.uuid.toString()

                when(characteristic.uuid) {
                    DGTagBleConstant.Chars.DB_SENSITIVITY.uuid -> {
                        peripheralConfigDelegate?.get()?.didConfigurationRead(
                            DGTagConfigurationType.DB_SENSITIVITY,
                            null,
                            DGTagRWError.gattError)
                    }
                    DGTagBleConstant.Chars.CRASH_ALGO_PARAMETERS.uuid -> {
                        peripheralConfigDelegate?.get()?.didConfigurationRead(
                            DGTagConfigurationType.CRASH_PARAMETERS,
                            null,
                            DGTagRWError.gattError)
                    }
                }

                completedCommand()
                return
            }else {

                val byteArray: ByteArray = ByteArray(characteristic.value.size)
                val byteArraySize = characteristic.getValue().size
                java.lang.System.arraycopy(
                    characteristic.value,
                    0,
                    byteArray,
                    0,
                    characteristic.getValue().size
                )
                completedCommand()

                when (characteristic.uuid) {
                    // The tag answers a correct PIN with the value 1 in its first two bytes; both
                    // 01 00 and 00 01 are accepted. Any other reply, including one shorter than
                    // two bytes, disconnects and closes the GATT and reports pinError.
                    DGTagBleConstant.Chars.SECURITY_PIN.uuid -> {
                        // A valid pin is replied as 1; check both byte orders

                        val pinValidLittleEndian = byteArraySize >= 2 && (ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).short == 1.toShort())
                        val pinValidBigEndian = byteArraySize >= 2 && (ByteBuffer.wrap(byteArray).order(ByteOrder.BIG_ENDIAN).short == 1.toShort())
                        if (pinValidLittleEndian || pinValidBigEndian) {
                            Log.i(TAG, "CNT_FLOW :: Pin is correct")
                            readFactoryInfo()
                        } else {
                            Log.i(TAG, "CNT_FLOW :: Pin ${byteArray.toHexString()} is wrong")
                            gatt.disconnect()
                            gatt.close()
                            dgTagPeripheralManagerDelegate.get()
                                ?.didConnectionFailedfor(dgTag,DGTagConnectionError.pinError)
                        }
                    }
                    // Factory-info layout by offset: serial number 0..8 (not stored), firmware
                    // version 9..12, hardware version 13..16, battery byte 17 and battery voltage
                    // 18..19. A reply under 20 bytes fails the connection with bleError. Each
                    // version is two Latin-1 character pairs joined by a dot, so the bytes
                    // '0','1','0','3' give "01.03". The voltage is a little-endian Short, so 74 0E
                    // gives 3700 mV.
                    DGTagBleConstant.Chars.DEVICE_FACTORY_INFO.uuid -> {
                        Log.i(TAG, "CNT_FLOW :: DEVICE_FACTORY_INFO: ${String(byteArray, StandardCharsets.UTF_8)} - ${byteArraySize}")

                        // 9 , 4 , 4 , 1 , 2
                        if (byteArraySize < 20) {
                            Log.e(TAG, "ERROR: DEVICE_FACTORY_INFO too short: ${byteArraySize}")
                            gatt.disconnect()
                            gatt.close()
                            dgTagPeripheralManagerDelegate.get()
                                ?.didConnectionFailedfor(dgTag,DGTagConnectionError.bleError)
                            return
                        }
                        var serial_number = (byteArray.copyOfRange(0,9))
                        var fw_version = (byteArray.copyOfRange(9,13))
                        var hw_version = (byteArray.copyOfRange(13,17))
                        var battStatus = (byteArray[17])
                        var battVoltage = (byteArray.copyOfRange(18,20))
                        dgTag.battery = (battStatus.toInt().and(0xff.toByte().toInt())).toByte().toInt()

                        dgTag.batteryMv = (ByteBuffer.wrap(battVoltage).order(ByteOrder.LITTLE_ENDIAN).short).toInt()
                        dgTag.fw_version = "${String(fw_version.copyOfRange(0,2), StandardCharsets.ISO_8859_1)}.${String(fw_version.copyOfRange(2,4), StandardCharsets.ISO_8859_1)}"
                        dgTag.hw_version = "${String(hw_version.copyOfRange(0,2), StandardCharsets.ISO_8859_1)}.${String(hw_version.copyOfRange(2,4), StandardCharsets.ISO_8859_1)}"

                        readCounterStats()
                    }

                    // Counter layout: the crash-event count in bytes 0..2 and the speed-event
                    // count in bytes 3..5, both decoded with toLittleEndianInt. Seven
                    // little-endian Shorts follow at offsets 6 to 18: mean 24 h, max 24 h, trip,
                    // previous trip, f1, f2, f3. The download, pairing and calibration counts at
                    // 20, 23 and 26 are decoded only when the reply is exactly 29 bytes; otherwise
                    // they stay null. A reply under 20 bytes skips the stats but still writes the
                    // clock, so the handshake goes on.
                    DGTagBleConstant.Chars.DEVICE_COUNTERS_STATUS.uuid -> {
                        if (byteArraySize < 20) {
                            Log.e(TAG, "ERROR: DEVICE_COUNTERS_STATUS too short: ${byteArraySize}")
                            writeDateTime()
                            return
                        }
                        val totalCrashEvents  = byteArray.copyOfRange(0,3).toLittleEndianInt()
                        val totalSpeedEvents = byteArray.copyOfRange(3,6).toLittleEndianInt()

                        var totalDownloadEvents : Int? = null
                        var totalPairingCounts: Int? = null
                        var totalCalibrationCounts: Int? = null

                        if(byteArraySize == 29)
                        {
                            totalDownloadEvents = byteArray.copyOfRange(20,23).toLittleEndianInt()
                            totalPairingCounts  = byteArray.copyOfRange(23,26).toLittleEndianInt()
                            totalCalibrationCounts  = byteArray.copyOfRange(26,29).toLittleEndianInt()
                        }

                        dgTagPeripheralManagerDelegate.get()?.let { delegate ->
                            val mean24hValue = ByteBuffer.wrap(byteArray.copyOfRange(6,8)).order(ByteOrder.LITTLE_ENDIAN).short
                            val max24hValue = ByteBuffer.wrap(byteArray.copyOfRange(8,10)).order(ByteOrder.LITTLE_ENDIAN).short
                            val tripValue = ByteBuffer.wrap(byteArray.copyOfRange(10,12)).order(ByteOrder.LITTLE_ENDIAN).short
                            val prevTripValue = ByteBuffer.wrap(byteArray.copyOfRange(12,14)).order(ByteOrder.LITTLE_ENDIAN).short
                            val f1 = ByteBuffer.wrap(byteArray.copyOfRange(14,16)).order(ByteOrder.LITTLE_ENDIAN).short
                            val f2 = ByteBuffer.wrap(byteArray.copyOfRange(16,18)).order(ByteOrder.LITTLE_ENDIAN).short
                            val f3 = ByteBuffer.wrap(byteArray.copyOfRange(18,20)).order(ByteOrder.LITTLE_ENDIAN).short

                            delegate.didCounterStatsReadFor(
                                dgTag,
                                DGTagStatsCounter(
                                    totalCrashEvents.toLong(),
                                    totalSpeedEvents.toLong(),
                                    prevTripValue.toInt(),
                                    f1.toInt(),
                                    f2.toInt(),
                                    max24hValue.toInt(),
                                    tripValue.toInt(),
                                    f3.toInt(),
                                    mean24hValue.toInt(),
                                    totalDownloadEvents,
                                    totalPairingCounts,
                                    totalCalibrationCounts
                                )
                            )
                        }

                        // Reached for any reply of 20 or more bytes, even with no delegate, so the
                        // handshake moves on to the clock write.
                        writeDateTime()
                    }

                    DGTagBleConstant.Chars.DB_SENSITIVITY.uuid -> {
                        peripheralConfigDelegate?.get()?.didConfigurationRead(
                            DGTagConfigurationType.DB_SENSITIVITY,
                            byteArray)
                    }
                    DGTagBleConstant.Chars.CRASH_ALGO_PARAMETERS.uuid -> {
                        peripheralConfigDelegate?.get()?.didConfigurationRead(
                            DGTagConfigurationType.CRASH_PARAMETERS,
                            byteArray)
                    }
                    // Calibration status needs at least 10 bytes. Byte 0 is passed as an Int and
                    // byte 1 as a Float, followed by four little-endian Shorts taken in the order
                    // bytes 4..5, 2..3, 8..9 and 6..7. A shorter reply is logged and dropped with
                    // no delegate call.
                    DGTagBleConstant.Chars.CALIBRATION_STATUS.uuid -> {
                        if (byteArraySize < 10) {
                            Log.e(TAG, "ERROR: CALIBRATION_STATUS too short: ${byteArraySize}")
                            return
                        }
                        dgTagPeripheralManagerDelegate.get()
                        ?.didCalibrationStatusRead(dgTag,DGTagCalibrationStatus(
                                byteArray[0].toInt(),
                                byteArray[1].toFloat(),
                                (ByteBuffer.wrap(byteArray.copyOfRange(4,6)).order(ByteOrder.LITTLE_ENDIAN).short).toFloat(),
                                (ByteBuffer.wrap(byteArray.copyOfRange(2,4)).order(ByteOrder.LITTLE_ENDIAN).short).toFloat(),
                                (ByteBuffer.wrap(byteArray.copyOfRange(8,10)).order(ByteOrder.LITTLE_ENDIAN).short).toFloat(),
                                (ByteBuffer.wrap(byteArray.copyOfRange(6,8)).order(ByteOrder.LITTLE_ENDIAN).short).toFloat()))
                    }

                    DGTagBleConstant.Chars.TRIP_STATUS.uuid -> {
                        dgTagPeripheralManagerDelegate.get()
                            ?.didDGTagTripStatusRead(byteArray,dgTag)
                    }

                }

            }
        }

        // Handles write results. A failed write reports gattError only for the two configuration
        // characteristics; a failed PIN or clock write ends the handshake with no delegate call.
        // On success the command is completed first, and then the next handshake step or the
        // configuration confirmation follows.
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int)
        {
            super.onCharacteristicWrite(gatt,characteristic,status)
            Log.i(TAG, "onCharacteristicWrite :: ${characteristic.uuid} :: status: ${status}")
            if(status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, "ERROR: Write failed for characteristic: ${characteristic.getUuid()}, status $status")

                when(characteristic.uuid) {

                    DGTagBleConstant.Chars.DB_SENSITIVITY.uuid -> {
                        peripheralConfigDelegate?.get()?.didConfigurationSet(
                            DGTagConfigurationType.DB_SENSITIVITY,
                            DGTagRWError.gattError)
                    }

                    DGTagBleConstant.Chars.CRASH_ALGO_PARAMETERS.uuid -> {
                        peripheralConfigDelegate?.get()?.didConfigurationSet(
                            DGTagConfigurationType.CRASH_PARAMETERS,
                            DGTagRWError.gattError)
                    }
                }

                completedCommand()
                return
                } else {
                completedCommand()


                when (characteristic.uuid) {
                    DGTagBleConstant.Chars.SECURITY_PIN.uuid -> {
                        readPin()
                    }
                    // Final handshake step. The three subscriptions are queued, and
                    // didConnectionCompletefor is called right away, before their descriptor
                    // writes are acknowledged.
                    DGTagBleConstant.Chars.DATE_TIME.uuid -> {
                        registerToStateChanges()
                        registerToDownloadEvents()
                        registerToButtonPush()
                        dgTagPeripheralManagerDelegate.get()?.didConnectionCompletefor(dgTag)
                    }
                    DGTagBleConstant.Chars.DB_SENSITIVITY.uuid -> {
                        peripheralConfigDelegate?.get()?.didConfigurationSet(
                            DGTagConfigurationType.DB_SENSITIVITY)
                    }
                    DGTagBleConstant.Chars.CRASH_ALGO_PARAMETERS.uuid -> {
                        peripheralConfigDelegate?.get()?.didConfigurationSet(
                            DGTagConfigurationType.CRASH_PARAMETERS)
                    }
                }
            }
        }

        // Completes the setNotify command on success and on failure. On success, a stored
        // descriptor value whose first byte is nonzero records the characteristic as notifying,
        // and a null value removes it. A value whose first byte is 0 changes nothing.
        override fun onDescriptorWrite(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int)
        {
            super.onDescriptorWrite(gatt, descriptor, status)
            val parentCharacteristic = descriptor.characteristic;
            if (status != BluetoothGatt.GATT_SUCCESS)
                Log.e(TAG,"ERROR: Write descriptor failed :: device: ${gatt.device.address}, characteristic: ${parentCharacteristic.uuid}");

            // Check if we were turning notifications on or off
            if(status == BluetoothGatt.GATT_SUCCESS) {
                if (descriptor.value != null) {
                    if(descriptor.value!![0] != 0.toByte())
                        notifyingCharacteristics.add(parentCharacteristic.uuid)
                }else
                {
                    notifyingCharacteristics.remove(parentCharacteristic.uuid)
                }
                Log.i(TAG,"Write descriptor succeed :: device: ${gatt.device.address}, characteristic: ${parentCharacteristic.uuid}");
            }
            completedCommand()
        }

        // RSSI reads are not queued, so nothing is completed here. The status is ignored and the
        // reported rssi is forwarded unchanged.
        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
            dgTagPeripheralManagerDelegate.get()?.didRemoteRssiReadFor(dgTag,rssi)
        }

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status)
        }

        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyRead(gatt, txPhy, rxPhy, status)
        }

        override fun onReliableWriteCompleted(gatt: BluetoothGatt?, status: Int) {
            super.onReliableWriteCompleted(gatt, status)
        }

        // Handles connection changes. With GATT_SUCCESS, a connect stores the GATT, clears any
        // stale queue, requests a 500-byte MTU (continued in onMtuChanged) and resets the tag's
        // RSSI stats; a disconnect notifies the delegate and clears the queue. With any other
        // status, the known cases are logged, a local termination cancels the connection and the
        // generic error reports bleError. Then, for every non-success status, the queue is cleared
        // and disconnection is reported.
        override fun onConnectionStateChange(
            gatt: BluetoothGatt,
            status: Int,
            newState: Int
        ) {
            super.onConnectionStateChange(gatt, status, newState)
            Log.i(TAG, "onConnectionStateChange: ${status.toString()}")

            when(status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    when(newState) {
                        BluetoothProfile.STATE_DISCONNECTED -> {
                            Log.i(TAG, "onConnectionStateChange :: DISCONNECTED")

                            dgTagPeripheralManagerDelegate.get()
                                ?.didDisconnectionCompletefor(dgTag)
                            clearBleCommandQueue()

                        }
                        BluetoothProfile.STATE_CONNECTED -> {
                            Log.i(TAG,"onConnectionStateChange :: STATE_CONNECTED");

                            bluetoothGatt = gatt
                            clearBleCommandQueue()
                            gatt.requestMtu(500)
                            dgTag.resetRSSIStats()
                        }
                    }
                }
                else -> {
                    when(status) {
                        CommonGattStatus.CONNECTION_TIMEOUT.status -> {
                            Log.d(TAG, "GATT_CONN_TIMEOUT")

                        }
                        CommonGattStatus.CONNECTION_TERMINATE_BY_PERIPHERAL.status -> {
                            Log.d(TAG, "GATT_CONN_TERMINATE_PEER_USER")

                        }
                        CommonGattStatus.CONNECTION_TERMINATE_BY_LOCAL.status -> {
                            Log.d(TAG, "CONNECTION_TERMINATE_BY_LOCAL")
                            cancelConnection()
                        }
                        CommonGattStatus.UNKNOWN_ERROR.status -> {
                            Log.e(TAG, "GATT_ERROR")
                            dgTagPeripheralManagerDelegate.get()
                                ?.didConnectionFailedfor(dgTag,DGTagConnectionError.bleError)
                        }
                    }
                    clearBleCommandQueue()
                    dgTagPeripheralManagerDelegate.get()
                        ?.didDisconnectionCompletefor(dgTag)
                }
            }
        }

        // Runs after requestMtu whether or not the MTU request succeeded, since status is only
        // logged. When a cache refresh was requested, the callback thread sleeps one second before
        // discovering services. Discovery continues in onServicesDiscovered.
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            Log.d(TAG,"onMtuChanged ${mtu} ${status}")
            if(refreshDeviceCacheIfNeeded(gatt)) {
                Log.d(TAG,"refresh requested --> sleep")
                Thread.sleep(1000L)
                Log.d(TAG,"refresh requested --> awake")
            }else
                Log.d(TAG,"refresh not needed")

            gatt.discoverServices()

        }

        // A failed discovery cancels the connection; a successful one starts the handshake with
        // the PIN write.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Log.i(TAG, "onServicesDiscovered")
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, "Service discovery failed with error: ${status}")
                cancelConnection()
                return
            }else {
                writePin(dgTag.pin)
            }
        }
    }

    /**
     * Posts the teardown to the main-looper handler, so it runs after anything already posted
     * there.
     */
    fun cancelConnection() {
        bleHandler.post { dispatchCancelConnection(this) }
    }

    /**
     * Posts the connect to the main looper. dgTag.pin must already be set, because the handshake
     * writes it after service discovery.
     */
    fun connect(context: Context) {
        bleHandler.post { dispatchConnect(this, context) }
    }

    /**
     * True from connectGatt or STATE_CONNECTED until the next cancelConnection has run.
     */
    internal fun hasValidGatt(): Boolean {
        return bluetoothGatt != null
    }

    /**
     * Bypasses the command queue; the value arrives in onReadRemoteRssi. Without a GATT it does
     * nothing.
     */
    fun readRemoteRssi() {

        bluetoothGatt?.let {
            it.readRemoteRssi()
        }
    }
}
