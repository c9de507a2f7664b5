/*
 * BLE work runs in stages: discovery scans report serial numbers, pairing finds one serial, bonds
 * and connects it, and each connected tag's DGTagPeripheralManager, profile parser and
 * configuration manager call back into this object. Those callbacks update the DGTag's fields,
 * write it through DGTagRepository, forward to dgTagBleManagerDelegate and, for connections,
 * trips, driving and crash events, tampering, configuration and firmware results, queue an event
 * in MqttEventManager, often carrying the location the delegate returns. All state sits in the
 * object itself, with timeouts and periodic link checks posted on a main-looper Handler. setup
 * must come first, since the application, repository and event manager are lateinit; terminate
 * undoes it, and a later setup builds a new coroutine scope.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.ParcelUuid

import it.oblaza.dgtagframework.database.DGTagRepository
import it.oblaza.dgtagframework.dfuService.DGTagDFUError
import it.oblaza.dgtagframework.dfuService.DGTagDFUEventDelegate
import it.oblaza.dgtagframework.dfuService.DGTagDFUServiceDelegate
import it.oblaza.dgtagframework.dfuService.FotaManager
import it.oblaza.dgtagframework.dgtagconfigurationmanager.DGTagConfigurationDelegate
import it.oblaza.dgtagframework.dgtagconfigurationmanager.DGTagConfigurationManager
import it.oblaza.dgtagframework.dgtagmanager.DGTagBleManagerDelegate
import it.oblaza.dgtagframework.dgtagmanager.DgTagSdkException
import it.oblaza.dgtagframework.dgtagperipheralmanager.DGTagPeripheralManager
import it.oblaza.dgtagframework.dgtagperipheralmanager.DGTagPeripheralManagerDelegate
import it.oblaza.dgtagframework.eventprofile.DGTagProfileDownloadParser
import it.oblaza.dgtagframework.eventprofile.DGTagProfileDownloadParserDelegate
import it.oblaza.dgtagframework.helpers.checkScanOrFotaRequirements
import it.oblaza.dgtagframework.helpers.checkSdkRequirements
import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.helpers.isBonded
import it.oblaza.dgtagframework.helpers.requestDeviceBonding
import it.oblaza.dgtagframework.model.DGTConfig
import it.oblaza.dgtagframework.model.DGTConfiguration
import it.oblaza.dgtagframework.model.DGTCrashEvent
import it.oblaza.dgtagframework.model.DGTDrivingBehaviorEvent
import it.oblaza.dgtagframework.model.DGTTripStatus
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagCalibrationStatus
import it.oblaza.dgtagframework.model.DGTagConfigurationType
import it.oblaza.dgtagframework.model.DGTagEventLocation
import it.oblaza.dgtagframework.model.DGTagMQTTCredentials
import it.oblaza.dgtagframework.model.DGTagStatsCounter
import it.oblaza.dgtagframework.model.PairingData
import it.oblaza.dgtagframework.uploadevents.DGTEventType
import it.oblaza.dgtagframework.uploadevents.MqttEventManager
import it.oblaza.dgtagframework.uploadevents.UTEventType
import it.oblaza.dgtagframework.uploadevents.UTMQTTConfigParams
import it.oblaza.dgtagframework.uploadevents.UTMQTTConnectionStatus
import it.oblaza.dgtagframework.uploadevents.UTMQTTEventsUploaderDelegate
import it.oblaza.dgtagframework.uploadevents.UTMQTTUploadEventHandler
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant
import it.oblaza.dgtagframework.utilities.constant.DGTagButtonPressType
import it.oblaza.dgtagframework.utilities.constant.DGTagCalibrationError
import it.oblaza.dgtagframework.utilities.constant.DGTagConnectionError
import it.oblaza.dgtagframework.utilities.constant.DGTagDBEventSensitivity
import it.oblaza.dgtagframework.utilities.constant.DGTagDiscoveryError
import it.oblaza.dgtagframework.utilities.constant.DGTagPairError
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError
import it.oblaza.dgtagframework.utilities.constant.DGTagScanAndFotaStatus
import it.oblaza.dgtagframework.utilities.constant.DGTagSdkStatus
import it.oblaza.dgtagframework.utilities.constant.DGTagTamperingType
import it.oblaza.dgtagframework.utilities.constant.DeviceStatus
import it.oblaza.dgtagframework.utilities.constant.TimeoutLength
import it.oblaza.dgtagframework.utilities.convertToJsonString
import it.oblaza.dgtagframework.utilities.extension.find
import it.oblaza.dgtagframework.utilities.extension.toEpoch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.UUID

/**
 * The manager state after setup. It owns the paired tags (loaded from the repository, one
 * DGTagPeripheralManager each), runs the BLE scans of discovery and pairing, and turns what the
 * peripheral managers report into the DGTagBleManagerDelegate callbacks. Delegate calls and tag
 * state changes happen on the main looper, where the peripheral managers dispatch too.
 */
@SuppressLint("MissingPermission")
internal object DGTagManagerInitialized : DGTagManagerInterface, DGTagPeripheralManagerDelegate,
    DGTagConfigurationDelegate, DGTagProfileDownloadParserDelegate, DGTagDFUEventDelegate {

    private const val TAG = "DGTagManagerInitialized"

    /**
     * Set by setup; checkSdkStatus, discovery, pairing and connect read it, so calling them before
     * setup throws on the uninitialised lateinit.
     */
    private lateinit var application: Application
    internal lateinit var dgTagRepository: DGTagRepository
    /**
     * Built in setup on top of the repository, so the repository is created first.
     */
    internal lateinit var mqttEventManager: MqttEventManager
    /**
     * Null before setup and after terminate; startDFUForDgTag throws DgTagSdkException while it is
     * null.
     */
    private var fotaManager: FotaManager? = null
    /**
     * Null until configureMQTTUpload runs; isSDKUploadInitialized and startMQTTSession test it.
     */
    private var uploadEventHandler: UTMQTTUploadEventHandler? = null

    /**
     * Every report goes through ?., so with no delegate (after removeDelegate or terminate)
     * reports are dropped, while the MQTT events beside them are still created.
     */
    internal var dgTagBleManagerDelegate: DGTagBleManagerDelegate? = null

    /** The paired tags; loaded at setup, extended by pairing, shrunk by remove. */
    internal var dataSet: ArrayList<DGTag> = ArrayList()

    /**
     * Runs the discovery and pairing timeouts, the delayed calibration reads and the per-tag link
     * checks on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others; terminate cancels this
     * scope, which is why setup replaces it.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Discovery: the serial numbers already reported in this scan
    private var discoveryCallback: ScanCallback? = null
    /**
     * Cleared at the start of each discovery, so a tag is reported once per scan.
     */
    private val discoveredSerials = HashSet<String>()
    /**
     * Posted when a discovery starts and removed when it stops, so the scan ends by itself after
     * its timeout.
     */
    private val discoveryTimeout = Runnable { stopDGTagDiscovery() }

    // Pairing: one at a time, from the scan for its serial number to the end of the connection chain
    private var pairingData: PairingData? = null
    /**
     * Set once the pairing scan has found the serial number; the connection callbacks compare it
     * by identity to tell the tag being paired from stored ones.
     */
    private var pairingTag: DGTag? = null
    private var pairingScanCallback: ScanCallback? = null
    /**
     * Ends the whole pairing; pairingFailed does nothing when no pairing is running any more.
     */
    private val pairingTimeout = Runnable { pairingFailed(DGTagPairError.timeout) }

    /** How long the tag is given to work out its calibration before its status is read back. */
    private const val CALIBRATION_READ_DELAY_MS = 2000L

    /**
     * How often a connected tag's signal is read and its configuration queue looked at: shorter than
     * the 5 s DGTag keeps between RSSI samples, so a pending command times out and the next one goes.
     */
    private const val LINK_CHECK_PERIOD_MS = 1000L

    /**
     * Registered in setup for both actions below and unregistered in terminate.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Any adapter state change makes the SDK status be checked again and reported,
                // whatever the new state is.
                BluetoothAdapter.ACTION_STATE_CHANGED ->
                    dgTagBleManagerDelegate?.onDgTagSdkStatusChanged(checkSdkStatus())
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) ?: return
                    // Bond changes matter only while a pairing tag exists, and only for its MAC
                    // address; every other device is ignored.
                    val tag = pairingTag ?: return
                    if (device.address != tag.mac_address) return
                    // BOND_BONDING and other values do nothing; a missing extra defaults to
                    // BOND_NONE and so fails the pairing with bleReadError.
                    when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)) {
                        // Bonding done: the pairing continues with the connection, whose
                        // completion is reported in didConnectionCompletefor.
                        BluetoothDevice.BOND_BONDED -> connect(tag)
                        BluetoothDevice.BOND_NONE -> pairingFailed(DGTagPairError.bleReadError)
                    }
                }
            }
        }
    }

    /**
     * Looked up on each use instead of being kept in a field.
     */
    private val adapter: BluetoothAdapter
        get() = BluetoothAdapter.getDefaultAdapter()

    /*******************************************************************************************
     * SET UP AND STATUS
     ******************************************************************************************/

    override fun setup(application: Application, dgTagBleManagerDelegate: DGTagBleManagerDelegate) {
        this.application = application
        this.dgTagBleManagerDelegate = dgTagBleManagerDelegate
        dgTagRepository = DGTagRepository(application)
        mqttEventManager = MqttEventManager(dgTagRepository)
        fotaManager = FotaManager(application, this)
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // Adapter on/off changes and bond changes reach bluetoothReceiver from here on.
        application.registerReceiver(bluetoothReceiver, filter)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Runs in the new scope on the main dispatcher, so setup returns before this work
        // finishes.
        scope.launch { retrieveDataAndStartOperations(dgTagBleManagerDelegate) }
    }

    override fun terminate() {
        // Scans and pairing are stopped while the adapter and the handler callbacks can still be
        // reached.
        stopDGTagDiscovery()
        stopPairing()
        // runCatching lets terminate go on when the receiver is not registered, where
        // unregisterReceiver throws.
        runCatching { application.unregisterReceiver(bluetoothReceiver) }
        // Each tag's connection is cancelled before the list that holds the tags is dropped.
        dataSet.forEach { it.dgTagPeripheralMgr?.cancelConnection() }
        dataSet = ArrayList()
        fotaManager?.terminate()
        fotaManager = null
        // Cancels any coroutine still running, such as a configuration launched by
        // setConfigurations.
        scope.cancel()
        dgTagBleManagerDelegate = null
    }

    override fun checkSdkStatus(): DGTagSdkStatus = checkSdkRequirements(application)

    override fun setDelegate(dgTagBleManagerDelegate: DGTagBleManagerDelegate) {
        this.dgTagBleManagerDelegate = dgTagBleManagerDelegate
    }

    override fun removeDelegate() {
        this.dgTagBleManagerDelegate = null
    }

    /** Asks every paired tag to connect; autoConnect keeps the request until the tag is in range. */
    internal fun requestConnectionForPairedDevices() {
        // connect reuses a tag's existing peripheral manager, so calling this again makes no
        // second one.
        dataSet.forEach { connect(it) }
    }

    private fun connect(dgTag: DGTag) {
        // A tag read from storage may have no BluetoothDevice; it is rebuilt from the stored MAC
        // address.
        if (dgTag.bluetoothDevice == null) dgTag.bluetoothDevice = adapter.getRemoteDevice(dgTag.mac_address)
        // The peripheral manager, profile parser and configuration manager are built together once
        // per tag; they hold this object through weak references.
        val peripheralManager = dgTag.dgTagPeripheralMgr ?: DGTagPeripheralManager(dgTag, WeakReference(this)).also {
            dgTag.dgTagPeripheralMgr = it
            dgTag.profileParser = DGTagProfileDownloadParser(dgTag, WeakReference(this))
            dgTag.peripheralConfigurationManager =
                DGTagConfigurationManager(dgTagRepository, WeakReference(dgTag), WeakReference(it), this)
        }
        // The application context is passed, not an activity, so the connection does not hold on
        // to a screen.
        peripheralManager.connect(application)
    }

    /*******************************************************************************************
     * DISCOVERY
     ******************************************************************************************/

    /** Scan filter of the tags: they advertise the device service and their serial number as name. */
    private fun dgTagScanFilters(): List<ScanFilter> = listOf(
        ScanFilter.Builder().setServiceUuid(ParcelUuid(DGTagBleConstant.Service.SERVICE_DEVICE.uuid)).build()
    )

    /**
     * The name in the scan record comes first, then the device's own name; with neither, the
     * result is skipped.
     */
    private fun serialNumberOf(result: ScanResult): String? =
        result.scanRecord?.deviceName ?: result.device.name

    override fun startDGTagDiscovery(scanTimeOut: TimeoutLength) {
        // Every status other than statusReady is reported as a discovery error and no scan starts;
        // the statuses not matched below count as bleOff.
        val status = checkScanOrFotaRequirements(application)
        if (status != DGTagScanAndFotaStatus.statusReady) {
            dgTagBleManagerDelegate?.didDiscoveryError(
                when (status) {
                    DGTagScanAndFotaStatus.gpsOff -> DGTagDiscoveryError.gpsOff
                    DGTagScanAndFotaStatus.locationPermissionNotGranted -> DGTagDiscoveryError.locationMissing
                    DGTagScanAndFotaStatus.connectionPermissionNotGranted -> DGTagDiscoveryError.connectionPermissionNotGranted
                    else -> DGTagDiscoveryError.bleOff
                }
            )
            return
        }
        // A new discovery replaces one still running
        discoveryCallback?.let { adapter.bluetoothLeScanner?.stopScan(it) }
        // The old timeout is removed so it cannot cut the new scan short.
        handler.removeCallbacks(discoveryTimeout)
        discoveredSerials.clear()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val serialNumber = serialNumberOf(result) ?: return
                // HashSet.add is true only the first time: a tag advertising "ABC" three times in
                // one scan gives one didDiscoverDGTagWith.
                if (discoveredSerials.add(serialNumber)) {
                    dgTagBleManagerDelegate?.didDiscoverDGTagWith(serialNumber)
                }
            }

            override fun onScanFailed(errorCode: Int) {
                Log.e(TAG, "discovery scan failed: $errorCode")
                // Clearing the callback makes a later stopDGTagDiscovery return false and not
                // report didDGTagDiscoveryStopped for a scan that already failed.
                discoveryCallback = null
                handler.removeCallbacks(discoveryTimeout)
                dgTagBleManagerDelegate?.didDiscoveryError(DGTagDiscoveryError.bleOff)
            }
        }
        discoveryCallback = callback
        adapter.bluetoothLeScanner.startScan(dgTagScanFilters(), scanSettings(), callback)
        // The timeout value is taken as seconds: a timeout of 30 posts the stop 30000 ms later.
        handler.postDelayed(discoveryTimeout, scanTimeOut.timeout * 1000L)
    }

    /**
     * Low latency scans most often, trading battery for faster discovery while a scan runs.
     */
    private fun scanSettings(): ScanSettings =
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

    /** Returns false when no discovery was running. */
    override fun stopDGTagDiscovery(): Boolean {
        val callback = discoveryCallback ?: return false
        discoveryCallback = null
        handler.removeCallbacks(discoveryTimeout)
        adapter.bluetoothLeScanner?.stopScan(callback)
        // Reported both on an explicit stop and on the timeout, since the timeout calls this
        // method.
        dgTagBleManagerDelegate?.didDGTagDiscoveryStopped()
        return true
    }

    /*******************************************************************************************
     * PAIRING
     ******************************************************************************************/

    override fun pairDGTagWith(serialNumber: String, pinCode: String, utBundleId: String?, pairTimeOut: TimeoutLength) {
        // pairingData is set for the whole pairing, so a second request while one runs is refused.
        if (pairingData != null) {
            dgTagBleManagerDelegate?.didPairingError(DGTagPairError.pairingInProgress)
            return
        }
        if (serialNumber.isBlank()) {
            dgTagBleManagerDelegate?.didPairingError(DGTagPairError.invalidSerialNumber)
            return
        }
        // A serial number already in dataSet cannot be paired again until it is removed.
        if (dataSet.any { it.serial_number == serialNumber }) {
            dgTagBleManagerDelegate?.didPairingError(DGTagPairError.alreadyPaired)
            return
        }
        when (checkScanOrFotaRequirements(application)) {
            DGTagScanAndFotaStatus.statusReady -> Unit
            // The elvis returns Unit from the method in every case, so no pairing state is set
            // when a requirement is missing.
            DGTagScanAndFotaStatus.gpsOff -> return dgTagBleManagerDelegate?.didPairingError(DGTagPairError.gpsOff) ?: Unit
            DGTagScanAndFotaStatus.locationPermissionNotGranted -> return dgTagBleManagerDelegate?.didPairingError(DGTagPairError.locationMissing) ?: Unit
            DGTagScanAndFotaStatus.connectionPermissionNotGranted -> return dgTagBleManagerDelegate?.didPairingError(DGTagPairError.connectionPermissionNotGranted) ?: Unit
            else -> return dgTagBleManagerDelegate?.didPairingError(DGTagPairError.bleOff) ?: Unit
        }
        // Setting pairingData marks the pairing as running before the scan starts.
        pairingData = PairingData(serialNumber, pinCode, utBundleId ?: "")
        // One timeout covers scan, bonding and connection; stopPairing removes it on success or
        // failure.
        handler.postDelayed(pairingTimeout, pairTimeOut.timeout * 1000L)
        // The tag is found by its serial number among the advertising tags, then bonded and connected
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val data = pairingData ?: return
                // hasPairingStarted ignores results that still arrive for the same tag before the
                // scan has really stopped.
                if (data.hasPairingStarted || serialNumberOf(result) != data.serialNumber) return
                data.hasPairingStarted = true
                stopPairingScan()
                // The tag is built from the pairing request's serial number, PIN and bundle id
                // plus the MAC address of the advertising device.
                val dgTag = DGTag(data.serialNumber, result.device.address, data.pin, data.bundleId)
                dgTag.bluetoothDevice = result.device
                pairingTag = dgTag
                // An already bonded device connects straight away; otherwise bonding is requested
                // and bluetoothReceiver continues the pairing once the bond state changes.
                if (isBonded(dgTag.mac_address)) connect(dgTag) else requestDeviceBonding(result.device)
            }

            override fun onScanFailed(errorCode: Int) {
                // A failed scan ends the pairing with bleReadError.
                pairingFailed(DGTagPairError.bleReadError)
            }
        }
        pairingScanCallback = callback
        adapter.bluetoothLeScanner.startScan(dgTagScanFilters(), scanSettings(), callback)
    }

    private fun stopPairingScan() {
        pairingScanCallback?.let { adapter.bluetoothLeScanner?.stopScan(it) }
        pairingScanCallback = null
    }

    /**
     * Clears all pairing state but leaves any connection alone; pairingFailed cancels it first
     * when needed.
     */
    private fun stopPairing() {
        stopPairingScan()
        handler.removeCallbacks(pairingTimeout)
        pairingData = null
        pairingTag = null
    }

    private fun pairingFailed(error: DGTagPairError) {
        // Without a running pairing a late failure, such as an error after success, is ignored.
        pairingData ?: return
        // The half-paired tag's connection is dropped, since the tag is never added to dataSet.
        pairingTag?.dgTagPeripheralMgr?.cancelConnection()
        stopPairing()
        dgTagBleManagerDelegate?.didPairingError(error)
    }

    /*******************************************************************************************
     * TAGS
     ******************************************************************************************/

    override fun getDGTagList(): ArrayList<DGTag> = ArrayList(dataSet)

    /**
     * Tags are matched by serial number, so a caller's copy of a tag finds the stored instance.
     */
    override fun getDGTagWith(serialNumber: String): DGTag? = dataSet.firstOrNull { it.serial_number == serialNumber }

    override fun remove(dgTag: DGTag) {
        // An unknown serial number throws instead of doing nothing.
        val tag = getDGTagWith(dgTag.serial_number) ?: throw DgTagSdkException("Unknown dgtag")
        tag.dgTagPeripheralMgr?.cancelConnection()
        dataSet.remove(tag)
        // Removed from memory and storage, so the tag is not loaded at the next setup.
        dgTagRepository.deleteDgTag(tag)
    }

    override fun requestManualReconnection(serialNumber: String) {
        val tag = getDGTagWith(serialNumber) ?: throw DgTagSdkException("Unknown dgtag")
        // Clears the flag set when a stored PIN was refused, then tries the connection again.
        tag.requireManualReconnection = false
        connect(tag)
    }

    /*******************************************************************************************
     * CALIBRATION
     ******************************************************************************************/

    override fun calibrate(dgTag: DGTag) {
        val tag = getDGTagWith(dgTag.serial_number)
        val peripheralManager = tag?.dgTagPeripheralMgr
        // Calibration needs a stored, connected tag with a peripheral manager; otherwise the
        // caller's tag is reported with connectionError.
        if (tag == null || peripheralManager == null || !tag.connected) {
            dgTagBleManagerDelegate?.didCalibrationErrorFor(dgTag, DGTagCalibrationError.connectionError)
            return
        }
        // The result comes later from the delayed read, through didCalibrationStatusRead, which
        // reports success or error only while the tag's isCalibrating is set.
        peripheralManager.calibrateDGTag()
        // The tag answers the calibration write with no value; its result is its calibration status
        handler.postDelayed({ peripheralManager.readCalibrationStatus() }, CALIBRATION_READ_DELAY_MS)
    }

    /*******************************************************************************************
     * CONFIGURATION
     ******************************************************************************************/

    override fun readConfiguration(type: DGTagConfigurationType, dgTag: DGTag) {
        val tag = getDGTagWith(dgTag.serial_number)
        val configurationManager = tag?.peripheralConfigurationManager
        // A tag that is not stored, or whose configuration manager has not been built by a connect
        // yet, gets the unknownDgTag error at once.
        if (configurationManager == null) {
            dgTagBleManagerDelegate?.didReadConfiguration(type, dgTag, null, DGTagRWError.unknownDgTag)
            return
        }
        configurationManager.read(type)
    }

    override fun setConfigurations(configurations: ArrayList<DGTConfig>, dgTag: DGTag): DGTagRWError? {
        // Evaluated twice: once here for the return value and again inside the launched work, so
        // each sees the tag's state at its own moment.
        val error: () -> DGTagRWError? = {
            val tag = getDGTagWith(dgTag.serial_number)
            when {
                tag == null -> DGTagRWError.unknownDgTag
                !tag.connected -> DGTagRWError.dgTagDisconnected
                else -> null
            }
        }
        scope.launch { setConfigurations(configurations, error, dgTag) }
        // The return only reflects whether the tag is known and connected now; the commands
        // themselves are handled in the coroutine.
        return error()
    }

    /**
     * Stores one command in the tag's configuration queue, then lets the queue send what is due.
     * Parameter values that are sensitivities are stored by their text value, which is what the
     * queue reads back.
     */
    internal suspend fun createConfigurationCommand(
        type: DGTagConfigurationType,
        dgTag: DGTag,
        alternateCorrelationID: Long,
        correlationID: Long,
        params: Map<String, Any>,
        batchUUID: UUID
    ) {
        // Example: a sensitivity parameter is stored as its value, while numbers and text go into
        // the JSON unchanged.
        val parameters = convertToJsonString(params.mapValues { (_, value) ->
            if (value is DGTagDBEventSensitivity) value.value else value
        })
        dgTagRepository.insertConfiguration(
            DGTConfiguration(
                type = type.value,
                correlation_id = correlationID,
                alternate_correlation_id = alternateCorrelationID,
                timestamp = Date().toEpoch(),
                parameters = parameters,
                dgtagSerialNumber = dgTag.serial_number,
                batchId = batchUUID
            )
        )
        // The command is stored before the queue runs, so the queue can pick it up from the
        // repository.
        getDGTagWith(dgTag.serial_number)?.peripheralConfigurationManager?.manageConfigurationCommandsQueue()
    }

    override fun setSpeed(speed: Int, dgTag: DGTag) {
        val tag = getDGTagWith(dgTag.serial_number) ?: throw DgTagSdkException("Unknown dgtag")
        // The speed is written straight to the tag, not stored as a queued command; the queue is
        // then given its turn.
        tag.dgTagPeripheralMgr?.writeSpeed(speed.toShort())
        tag.peripheralConfigurationManager?.manageConfigurationCommandsQueue()
    }

    override fun didConfigurationRead(dgTag: DGTag, type: DGTagConfigurationType, result: Any?, error: DGTagRWError?) {
        dgTagBleManagerDelegate?.didReadConfiguration(type, dgTag, result, error)
    }

    override fun didConfigurationSet(dgTag: DGTag, configuration: DGTConfiguration, error: DGTagRWError?) {
        // A configuration whose stored type matches no DGTagConfigurationType is dropped: no
        // delegate report and no MQTT event.
        val type = DGTagConfigurationType.values().firstOrNull { it.value == configuration.type } ?: return
        // Posted to the main looper, where delegate calls are made.
        handler.post {
            val location = dgTagBleManagerDelegate?.didSetConfiguration(
                dgTag, type, configuration.alternate_correlation_id, configuration.correlation_id, error
            )
            // Success gives fID 1 with acID and cID; a failure gives fID 0 and the extra entry
            // fErr 2.
            mqttEventManager.createEvent(
                UTEventType.COMMAND, DGTEventType.CONFIGURATION, dgTag, Date().toEpoch(), location,
                mapOf("fID" to (if (error == null) 1 else 0), "acID" to configuration.alternate_correlation_id,
                    "cID" to configuration.correlation_id) + (if (error == null) emptyMap() else mapOf("fErr" to 2))
            )
        }
    }

    /*******************************************************************************************
     * FIRMWARE UPDATE
     ******************************************************************************************/

    override fun startDFUForDgTag(
        dgTag: DGTag, zipFileUri: Uri, firmwareVersion: String, correlationId: Long,
        alternateCorrelationId: Long, dgtagDfuServiceDelegate: DGTagDFUServiceDelegate
    ) {
        // The tag lookup runs first, so an unknown tag throws before the FOTA manager is checked.
        val tag = getDGTagWith(dgTag.serial_number) ?: throw DgTagSdkException("Unknown dgtag")
        val manager = fotaManager ?: throw DgTagSdkException("SDK not initialized")
        manager.startDfuFor(tag, zipFileUri, firmwareVersion, dgtagDfuServiceDelegate)
    }

    override fun removeDfuProgressListenerForDgTag(dgTag: DGTag) {
        fotaManager?.removeSdkDfuDelegateForDgTag(dgTag)
    }

    override fun didFirmwarePackageDownload(version: String, dgTag: DGTag, correlationId: Long, alternateCorrelationId: Long) {
        mqttEventManager.createEvent(
            UTEventType.FOTA, DGTEventType.FOTA, dgTag,
            eventInfos = mapOf("cID" to correlationId, "acID" to alternateCorrelationId)
        )
    }

    override fun didDFUFailed(dgTag: DGTag, error: DGTagDFUError, eventLocation: DGTagEventLocation?) {
        // The failure event carries fID 0 and the DFU error itself as fErr.
        mqttEventManager.createEvent(UTEventType.FOTA, DGTEventType.FOTA, dgTag, eventLocation = eventLocation, eventInfos = mapOf("fID" to 0, "fErr" to error))
    }

    override fun didDFUStarted(dgTag: DGTag, eventLocation: DGTagEventLocation?) {
        mqttEventManager.createEvent(UTEventType.FOTA, DGTEventType.FOTA, dgTag, eventLocation = eventLocation)
    }

    override fun didDFUCompleted(dgTag: DGTag, eventLocation: DGTagEventLocation?) {
        // A completed update is recorded with fID 1; the stored tag is then written back and
        // connected again.
        mqttEventManager.createEvent(UTEventType.FOTA, DGTEventType.FOTA, dgTag, eventLocation = eventLocation, eventInfos = mapOf("fID" to 1))
        getDGTagWith(dgTag.serial_number)?.let {
            dgTagRepository.updateDgTag(it)
            connect(it)
        }
    }

    /*******************************************************************************************
     * MQTT UPLOAD
     ******************************************************************************************/

    override fun configureMQTTUpload(
        appId: String, brokerUrl: String, brokerPort: Int, userId: String, username: String?,
        taxId: String?, userPhoneNumber: String?, delegate: UTMQTTEventsUploaderDelegate
    ) {
        // This local handler, not the main-looper Handler field, is the MQTT upload handler; a
        // later call replaces the earlier one.
        val handler = UTMQTTUploadEventHandler(
            dgTagRepository,
            mqttConfigParams = UTMQTTConfigParams(appId, brokerUrl, brokerPort, userId, username ?: "", taxId ?: "", userPhoneNumber ?: ""),
            mqttUploaderDelegate = delegate
        )
        uploadEventHandler = handler
        mqttEventManager.setUTMQTTUploadEventHandler(handler)
    }

    override fun isSDKUploadInitialized(): Boolean = uploadEventHandler != null

    /**
     * Null for an unknown tag or a tag with no uploader.
     */
    override fun getMQTTSessionCredentialsForDGTag(dgTag: DGTag): DGTagMQTTCredentials? =
        getDGTagWith(dgTag.serial_number)?.uploader?.getMQTTCredentials()

    override fun getMQTTUploaderConnectionStatusForDGTag(dgTag: DGTag): UTMQTTConnectionStatus =
        getDGTagWith(dgTag.serial_number)?.uploader?.getMQTTConnectionStatus() ?: UTMQTTConnectionStatus.CLOSED

    override fun startMQTTSession(dgTag: DGTag, credentials: DGTagMQTTCredentials): Boolean {
        // Upload configuration is checked before the tag, so both failures throw
        // DgTagSdkException, upload first.
        val handler = uploadEventHandler ?: throw DgTagSdkException("MQTT upload not configured")
        val tag = getDGTagWith(dgTag.serial_number) ?: throw DgTagSdkException("Unknown dgtag")
        return handler.startMQTTSessionForDgTag(tag, credentials)
    }

    /*******************************************************************************************
     * PERIPHERAL MANAGER CALLBACKS
     ******************************************************************************************/

    override fun didConnectionCompletefor(dgTag: DGTag) {
        // Set before any report, so listeners and the link check below see the tag as connected.
        dgTag.connected = true
        val pairing = pairingData
        // Only the very tag instance being paired finishes the pairing; a stored tag reconnecting
        // during a pairing is just updated.
        if (pairing != null && pairingTag === dgTag) {
            // stopPairing clears pairingTag, so later disconnections of this tag are reported as
            // for any stored tag.
            stopPairing()
            dataSet.add(dgTag)
            // A newly paired tag is saved, while a stored tag is updated in the else branch.
            dgTagRepository.saveDgTag(dgTag)
            dgTagBleManagerDelegate?.didPairingSuccessFor(dgTag)
        } else {
            dgTagRepository.updateDgTag(dgTag)
        }
        // didConnect follows both a pairing and a reconnection.
        dgTagBleManagerDelegate?.didConnect(dgTag)
        mqttEventManager.createEvent(UTEventType.CONNECTION_DISCONNECTION, DGTEventType.CONNECTION, dgTag)
        // The calibration status decides whether the app is asked to calibrate the tag
        dgTag.dgTagPeripheralMgr?.readCalibrationStatus()
        // The trip status comes back through didDGTagTripStatusRead.
        dgTag.dgTagPeripheralMgr?.requestTripStatusRead()
        dgTag.peripheralConfigurationManager?.manageConfigurationCommandsQueue()
        // Starts the periodic link check for this tag.
        monitorLink(dgTag)
    }

    /** While the tag stays connected: its RSSI samples (sent with the disconnection) and its queued commands. */
    private fun monitorLink(dgTag: DGTag) {
        // Any earlier check posted with this tag as token is removed, so a reconnect does not
        // start a second loop.
        handler.removeCallbacksAndMessages(dgTag)
        // Posted with the tag as token so the line above can find and remove it.
        handler.postAtTime({
            // Once the tag is disconnected the check is not posted again and the loop ends.
            if (dgTag.connected) {
                dgTag.dgTagPeripheralMgr?.readRemoteRssi()
                dgTag.peripheralConfigurationManager?.manageConfigurationCommandsQueue()
                monitorLink(dgTag)
            }
        }, dgTag, SystemClock.uptimeMillis() + LINK_CHECK_PERIOD_MS)
    }

    override fun didDisconnectionCompletefor(dgTag: DGTag) {
        // didDisconnect and its event go out only if the tag had been connected, so a failed
        // attempt gives no disconnection report.
        val wasConnected = dgTag.connected
        dgTag.connected = false
        // While pairing, the tag's own error or the pairing timeout ends it, not the link going down
        if (pairingTag === dgTag) return
        if (wasConnected) {
            dgTagBleManagerDelegate?.didDisconnect(dgTag)
            mqttEventManager.createEvent(UTEventType.CONNECTION_DISCONNECTION, DGTEventType.DISCONNECTION, dgTag)
        }
    }

    override fun didConnectionFailedfor(dgTag: DGTag, error: DGTagConnectionError) {
        // During pairing a refused PIN becomes pinError and any other connection error
        // bleReadError, and the pairing ends.
        if (pairingTag === dgTag) {
            return pairingFailed(if (error == DGTagConnectionError.pinError) DGTagPairError.pinError else DGTagPairError.bleReadError)
        }
        if (error == DGTagConnectionError.pinError) {
            // A stored PIN the tag refuses needs the user: the tag is not reconnected by itself
            dgTag.requireManualReconnection = true
            dgTagBleManagerDelegate?.didManualReconnectionRequiredFor(dgTag)
        } else {
            dgTagBleManagerDelegate?.didConnectionErrorFor(dgTag)
        }
    }

    override fun didCalibrationStatusRead(dgTag: DGTag, calibrationStatus: DGTagCalibrationStatus) {
        dgTag.dgTagCalibrationStatus = calibrationStatus
        // Only a tag in dataSet is written to the repository.
        if (dataSet.contains(dgTag)) dgTagRepository.updateDgTag(dgTag)
        // A calStatus of 0 counts as not calibrated; any other value as calibrated.
        val calibrated = calibrationStatus.calStatus != 0
        // Within a calibration started by the app the read gives success or error; otherwise a tag
        // that is not calibrated asks the app to calibrate it.
        if (dgTag.isCalibrating) {
            dgTag.isCalibrating = false
            if (calibrated) {
                val location = dgTagBleManagerDelegate?.didCalibrationSuccessFor(dgTag)
                mqttEventManager.createEvent(UTEventType.GENERIC_EVENT, DGTEventType.GENERIC_EVENT, dgTag, eventLocation = location)
            } else {
                dgTagBleManagerDelegate?.didCalibrationErrorFor(dgTag, DGTagCalibrationError.connectionError)
            }
        } else if (!calibrated) {
            dgTagBleManagerDelegate?.calibrationNeededFor(dgTag)
        }
    }

    override fun didButtonPressed(value: Byte, dgTag: DGTag) {
        // A byte that maps to no press type is ignored.
        val type = DGTagButtonPressType::code.find(value.toInt()) ?: return
        dgTagBleManagerDelegate?.didButtonPressed(dgTag, type)
    }

    override fun didCounterStatsReadFor(dgTag: DGTag, counterStatsCounter: DGTagStatsCounter) {
        dgTag.dgTagStatsCounter = counterStatsCounter
    }

    /**
     * The samples come from the periodic link check.
     */
    override fun didRemoteRssiReadFor(dgTag: DGTag, rssi: Int) {
        dgTag.updateRSSIStats(rssi)
    }

    override fun didDGTagTripStatusRead(statusData: ByteArray, dgTag: DGTag) {
        // Fewer than 14 bytes are dropped. With 14, byte 0 is the status and bytes 2 to 13 (12
        // bytes) the trip id.
        if (statusData.size < 14) return
        val tripStatus = DGTTripStatus(statusData[0].toShort(), statusData.copyOfRange(2, 14))
        val location = dgTagBleManagerDelegate?.didTripStatusChange(tripStatus, dgTag)
        mqttEventManager.createEvent(UTEventType.TRIP, DGTEventType.TRIP, dgTag, eventLocation = location,
            eventInfos = mapOf("tripId" to tripStatus.trip_id, "tripT" to tripStatus.status))
    }

    /**
     * A DEVICE_STATUS notification: byte 0 is the DeviceStatus code, byte 1 the index of the
     * event it announces and the rest that event's record.
     */
    override fun didDGTagStatusChanged(statusData: ByteArray, dgTag: DGTag) {
        // An empty notification or an unknown status code is ignored.
        if (statusData.isEmpty()) return
        val status = DeviceStatus::code.find(statusData[0].toInt()) ?: return
        // and 0xFF reads the byte unsigned: byte -1 gives index 255 instead of -1.
        val index = if (statusData.size > 1) statusData[1].toInt() and 0xFF else 0
        val record = if (statusData.size > 2) statusData.copyOfRange(2, statusData.size) else ByteArray(0)
        when (status) {
            // Any trip change triggers a trip status read; the status itself arrives in
            // didDGTagTripStatusRead.
            DeviceStatus.TRIP_START, DeviceStatus.TRIP_STOP, DeviceStatus.TRIP_RESTART, DeviceStatus.TRIP_RUNNING ->
                dgTag.dgTagPeripheralMgr?.requestTripStatusRead()
            // A driving event needs at least 15 record bytes and a crash event at least 13;
            // shorter records are dropped.
            DeviceStatus.DB_EVENT -> if (record.size >= 15) {
                val event = DGTDrivingBehaviorEvent(index, record)
                val location = dgTagBleManagerDelegate?.didDBEventOccurred(event, dgTag)
                mqttEventManager.createEvent(UTEventType.DRIVING, DGTEventType.DRIVING_BEHAVIOR, dgTag, eventLocation = location,
                    eventInfos = mapOf("dbT" to event.event_type, "acc2d" to event.mean_acceleration.toInt(),
                        "dbD" to event.duration.toInt(), "dbS" to event.severity_level.code, "dbDS" to event.delta_speed.toInt()))
            }
            DeviceStatus.CRASH_EVENT -> if (record.size >= 13) {
                val event = DGTCrashEvent(index, record)
                val location = dgTagBleManagerDelegate?.didCrashEventOccur(event, dgTag)
                mqttEventManager.createEvent(UTEventType.CRASH_START, DGTEventType.CRASH_CLIMAX, dgTag, eventLocation = location,
                    eventInfos = mapOf("crashId" to event.index, "crashT" to event.crashType, "cMaxAcc" to event.maxAccelerationModule))
            }
            // A download starts only when the parser is not already busy, so a repeated
            // CRASH_MEMORY does not restart a running download.
            DeviceStatus.CRASH_MEMORY -> dgTag.profileParser?.let { parser ->
                if (!parser.busy) {
                    parser.initDownload()
                    dgTag.dgTagPeripheralMgr?.requestCrashDownload()
                }
            }
            DeviceStatus.BUTTON_EVENT -> if (record.isNotEmpty()) didButtonPressed(record[0], dgTag)
            DeviceStatus.SUSPECTED_REMOVAL -> {
                // An empty record looks up the value 1; a value with no tampering type falls back
                // to ALARM.
                val type = DGTagTamperingType::value.find(if (record.isNotEmpty()) record[0].toInt() else 1) ?: DGTagTamperingType.ALARM
                val location = dgTagBleManagerDelegate?.didTamperingDetectedFor(dgTag, type)
                mqttEventManager.createEvent(UTEventType.GENERIC_EVENT, DGTEventType.GENERIC_EVENT, dgTag, eventLocation = location,
                    eventInfos = mapOf("eC" to "TAMPERING", "eID" to type.value))
            }
            else -> Unit
        }
    }

    /*******************************************************************************************
     * CRASH PROFILE DOWNLOAD
     ******************************************************************************************/

    override fun didMissingPacketReceivedFor(dgTag: DGTag) {
        val parser = dgTag.profileParser ?: return
        // -1 does nothing; null is taken as no sample left to fetch, finishing the profile; any
        // other value is the sample index requested again from the tag.
        when (val missing = parser.getNullSampleIndexInProfile()) {
            -1 -> Unit
            null -> {
                val profileEvent = parser.profileEvent ?: return
                profileEvent.finalize()
                // The parser is reset before the tag is told the download is done, so a new
                // CRASH_MEMORY can start one.
                parser.resetDownload()
                dgTag.dgTagPeripheralMgr?.confirmCrashProfileDownload()
                val locationInfo = dgTagBleManagerDelegate?.didDownload(profileEvent, dgTag)
                val calibration = profileEvent.dgTagCalibrationStatus
                mqttEventManager.createEvent(UTEventType.CRASH_DATA, DGTEventType.CRASH_DOWNLOAD, dgTag,
                    eventLocation = locationInfo?.positionClimax,
                    eventInfos = mapOf("crashId" to profileEvent.eventId, "crashT" to profileEvent.crashType,
                        "cMaxAcc" to profileEvent.maxAccelerationModule, "calUpDown" to calibration.calUpDown,
                        "calSinB" to calibration.calSinB, "calSinG" to calibration.calSinG, "calCosB" to calibration.calCosB,
                        "calCosG" to calibration.calCosG, "positions" to (locationInfo?.positionList?.toMutableList() ?: mutableListOf()),
                        "accelerations" to profileEvent.profileSamplesArray))
            }
            else -> dgTag.dgTagPeripheralMgr?.requestCrashDownload(missing.toShort())
        }
    }

    override fun crashProfileProgressDidChange(progress: Float, crashId: Int, dgTag: DGTag) {
        dgTagBleManagerDelegate?.crashProfileProgressDidChange(progress, crashId, dgTag)
        // Progress of 1 or more runs the completeness check, which either finishes the profile or
        // asks for a missing sample.
        if (progress >= 1f) didMissingPacketReceivedFor(dgTag)
    }
}
