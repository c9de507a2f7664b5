/*
 * Runs a queue of configuration commands for one tag and reads configuration values back from it.
 * manageConfigurationCommandsQueue takes the next stored command from DGTagRepository, encodes it
 * and sends it through DGTagPeripheralManager. It keeps that command in pendingConfiguration until
 * didConfigurationSet records the outcome. Only one command is pending at a time, sends are spaced
 * by a minimum gap, and a pending command with no answer is failed with a timeout. Reads go out
 * through read, and the raw bytes come back through didConfigurationRead, which decodes them for
 * the delegate.
 */
package it.oblaza.dgtagframework.dgtagconfigurationmanager

import com.raltevo.android.vhbuildertools.workstore.J0
import com.raltevo.android.vhbuildertools.ln.j0
import com.raltevo.android.vhbuildertools.ln.x0

import it.oblaza.dgtagframework.database.DGTagRepository
import it.oblaza.dgtagframework.dgtagperipheralmanager.DGTagPeripheralManager
import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.model.DGTConfiguration
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagConfigurationKeys
import it.oblaza.dgtagframework.model.DGTagConfigurationType
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant
import it.oblaza.dgtagframework.utilities.constant.DGTagDBEventSensitivity
import it.oblaza.dgtagframework.utilities.constant.DGTagDBEventSensitivityDeviceRawValues
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError
import it.oblaza.dgtagframework.utilities.convertToMap
import it.oblaza.dgtagframework.utilities.extension.toEpoch

import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date


/**
 * Holds the tag and peripheral manager as weak references, so every callback first checks that
 * they still exist. lastConfigurationSentTimestamp and minTimeCommandPeriod together throttle how
 * often a new command may be sent.
 */
internal class DGTagConfigurationManager(
    internal val dgTagRepository: DGTagRepository,
    private val dgTag: WeakReference<DGTag>,
    private val peripheralManager: WeakReference<DGTagPeripheralManager>,
    internal val delegate: DGTagConfigurationDelegate,
    private val minTimeCommandPeriod: Int = 8,
    internal var lastConfigurationSentTimestamp: Long = 0
) : DGTagPeripheralConfigurationDelegate {

    // * Constants
    // *****************************

    companion object {
        /**
         * Two-way table between the one-byte crash parameter ids used on the wire and the
         * parameter names used in stored configurations. Decoding looks names up by id, and
         * encoding searches the values to turn a name back into its id.
         */
        val crashParametersKeyMap = mapOf(
            1 to "crashMinCrashEn",
            2 to "zAxisCorr",
            3 to "sumDetOffTime",
            4 to "sumDetPers",
            5 to "sumStartTh",
            6 to "sumInt",
            7 to "sumLSh",
            8 to "sumDur",
            9 to "crashSumTh",
            10 to "minicrashSumTh",
            11 to "speedDetFunEn",
            12 to "sr1UB",
            13 to "sr1HitTol",
            14 to "sr1SumDetPer",
            15 to "sr1SumStartTh",
            16 to "sr1SumInt",
            17 to "sr1SumLSh",
            18 to "sr1SumDur",
            19 to "sr1CrashSumTh",
            20 to "sr1MinicrashSumTh",
            21 to "sr2UB",
            22 to "sr2HitTol",
            23 to "sr2SumDetPer",
            24 to "sr2SumStartTh",
            25 to "sr2SumInt",
            26 to "sr2SumLSh",
            27 to "sr2SumDur",
            28 to "sr2CrashSumTh",
            29 to "sr2MinicrashSumTh",
            30 to "sr3SumDetPer",
            31 to "sr3SumStartTh",
            32 to "sr3SumInt",
            33 to "sr3SumLSh",
            34 to "sr3SumDur",
            35 to "sr3CrashSumTh",
            36 to "sr3MinicrashSumTh",
            37 to "parkTh",
            38 to "parkCrashTh",
            39 to "battLowTh"
        )
    }

    // * Private properties
    // *****************************
    private var pendingConfiguration: DGTConfiguration? = null
    /**
     * Set together with pendingConfiguration by setPendingConfiguration, so it is null exactly
     * when nothing is pending.
     */
    private var pendingConfigurationTimeStamp: Long? = null

    init {
        // Registers this manager as the peripheral's configuration delegate, so the peripheral's
        // read and write results arrive in didConfigurationRead and didConfigurationSet.
        peripheralManager.get()?.peripheralConfigDelegate = WeakReference(this)
    }

    // * Private functions
    // *****************************
    private fun decodeCrashParameters(data: ByteArray): Map<String, Int>? {
        // The payload is a run of 3-byte records: one key byte, then a little-endian signed short.
        // For example, [5, 0x10, 0x00] decodes to sumStartTh = 16.
        val parameters: MutableMap<String, Int> = mutableMapOf()

        val buffersCount = data.size % 3
        // A length that is not a multiple of 3 makes the whole payload invalid. An empty payload
        // passes and yields an empty map.
        if (buffersCount != 0) {
            return null
        }

        val parametersCount = data.size / 3

        for (i in 0 until parametersCount) {
            if (data.size < i * 3 + 3) {
                return null
            }
            // The key byte is signed, so bytes above 127 become negative ids that match no entry.
            val key = data[i * 3 + 0].toInt()
            val value =
                ByteBuffer.wrap(data.copyOfRange(i * 3 + 1, i * 3 + 3)).order(ByteOrder.LITTLE_ENDIAN).short

            val parameterKey = crashParametersKeyMap[key]
            // Ids missing from the table are skipped silently rather than failing the decode.
            if (parameterKey != null) {
                parameters[parameterKey] = value.toInt()
            }
        }

        return parameters
    }

    // * Internal functions
    // *****************************
    internal fun setPendingConfiguration(value: DGTConfiguration?) {
        pendingConfiguration = value
        // The start time is taken only when a configuration is set, and it drives the timeout
        // check in manageConfigurationCommandsQueue.
        pendingConfigurationTimeStamp = value?.let { Date().toEpoch() }
    }

    internal fun shortToByteArray(value: Short): ByteArray {
        // Uses the same little-endian order that decodeCrashParameters reads, so 16 becomes [0x10,
        // 0x00].
        val bb: ByteBuffer = ByteBuffer.allocate(Short.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
        bb.putShort(value)
        return bb.array()
    }

    override fun didConfigurationRead(
        type: DGTagConfigurationType,
        result: ByteArray?,
        error: DGTagRWError?
    ) {
        val result2 = result
        // If the tag has been released, the result is dropped and the delegate is not called.
        val dgTag = dgTag.get() ?: return
        if (result2 == null) {
            delegate.didConfigurationRead(dgTag, type, null, error)
            return
        }

        when (type) {
            DGTagConfigurationType.DB_SENSITIVITY -> {
                // Only a payload of exactly the expected length is accepted, and only its first
                // byte carries the level.
                if (result2.count() == DGTagBleConstant.DataSpecs.DB_SENSITIVITY_LENGTH_BYTES.value) {
                    val rawDeviceValue = result2[0]
                    // Raw values matching no known level fall back to MEDIUM
                    var value = DGTagDBEventSensitivity.MEDIUM
                    if (rawDeviceValue.toInt() == DGTagDBEventSensitivityDeviceRawValues[DGTagDBEventSensitivity.VERY_LOW]) {
                        value = DGTagDBEventSensitivity.VERY_LOW
                    } else if (rawDeviceValue.toInt() == DGTagDBEventSensitivityDeviceRawValues[DGTagDBEventSensitivity.LOW]) {
                        value = DGTagDBEventSensitivity.LOW
                    } else if (rawDeviceValue.toInt() == DGTagDBEventSensitivityDeviceRawValues[DGTagDBEventSensitivity.MEDIUM]) {
                        value = DGTagDBEventSensitivity.MEDIUM
                    } else if (rawDeviceValue.toInt() == DGTagDBEventSensitivityDeviceRawValues[DGTagDBEventSensitivity.HIGH]) {
                        value = DGTagDBEventSensitivity.HIGH
                    } else if (rawDeviceValue.toInt() == DGTagDBEventSensitivityDeviceRawValues[DGTagDBEventSensitivity.VERY_HIGH]) {
                        value = DGTagDBEventSensitivity.VERY_HIGH
                    }

                    delegate.didConfigurationRead(dgTag, type, value, null)
                } else {
                    delegate.didConfigurationRead(dgTag, type, null, DGTagRWError.invalidOutput)
                }
            }
            DGTagConfigurationType.CRASH_PARAMETERS -> {
                val value = decodeCrashParameters(result2)
                // A null from decoding means the length was not a multiple of 3, and it is
                // reported as invalidOutput.
                delegate.didConfigurationRead(dgTag, type, value, if (value == null) DGTagRWError.invalidOutput else null)
            }
            else -> Unit
        }
    }

    /**
     * Applies the outcome to pendingConfiguration whatever type is passed. It is called by the
     * peripheral and also by this class for timeouts and bad input.
     */
    override fun didConfigurationSet(type: DGTagConfigurationType, error: DGTagRWError?) {
        val dgTag = dgTag.get() ?: run {
            Log.e("cm-queue", "dgtag not found")
            return
        }
        val pendingConfiguration = pendingConfiguration ?: run {
            Log.e("cm-queue", "missing pending configuration")
            return
        }

        j0.a(x0.b).J0 {
            // On success, the pending command is marked ok, persisted and reported. It is then
            // cleared, and the return skips the failure handling below.
            if (error == null) {
                pendingConfiguration.result = "ok"
                pendingConfiguration.isCompleted = true

                dgTagRepository.setConfigurationCompleted(
                    pendingConfiguration.id,
                    pendingConfiguration.result
                )

                delegate.didConfigurationSet(dgTag, pendingConfiguration, null)

                setPendingConfiguration(null)

                return@J0
            }

            // On failure with a batch id, every stored configuration of this tag sharing that
            // batch is failed with the same error, and each one is reported to the delegate
            // separately.
            pendingConfiguration.batchId?.let { batchId ->

                val pendingConfigurations =
                    dgTagRepository.getConfigurationsWithBatchId(dgTag.serial_number, batchId)
                pendingConfigurations.forEach { configuration ->
                    configuration.result = error.value
                    configuration.isCompleted = true

                    dgTagRepository.setConfigurationCompleted(configuration.id, configuration.result)
                    delegate.didConfigurationSet(dgTag, configuration, error)
                }
            } ?: run {
                // Without a batch id, only the pending command is failed.
                pendingConfiguration.result = error.value
                pendingConfiguration.isCompleted = true

                dgTagRepository.setConfigurationCompleted(
                    pendingConfiguration.id,
                    pendingConfiguration.result
                )
                delegate.didConfigurationSet(dgTag, pendingConfiguration, error)
            }

            // Clearing the pending command lets the next manageConfigurationCommandsQueue call
            // move on to the next stored command.
            setPendingConfiguration(null)
        }
    }

    /**
     * Each call does one step: it checks the pending command for a timeout, or, if nothing is
     * pending and the gap has passed, it fetches, encodes and sends the next command.
     */
    internal fun manageConfigurationCommandsQueue() {
        val dgTag = dgTag.get() ?: return
        val peripheralManager = peripheralManager.get() ?: return

        if (pendingConfiguration != null) {
            val pendingConfig = pendingConfiguration ?: return
            // A timeout is raised only when more than 10 toEpoch units have passed since the
            // configuration became pending and the device has not yet answered.
            if (isPendingConfigurationStillValid(pendingConfigurationTimeStamp ?: return).not() && pendingConfig.isCompleted.not()) {
                // Any type other than DB sensitivity is reported as a crash parameters timeout.
                when (pendingConfig.type) {
                    DGTagConfigurationType.DB_SENSITIVITY.value -> {
                        didConfigurationSet(DGTagConfigurationType.DB_SENSITIVITY, DGTagRWError.timeout)
                    }
                    else -> {
                        didConfigurationSet(DGTagConfigurationType.CRASH_PARAMETERS, DGTagRWError.timeout)
                    }
                }
            }
            // Returns while a command is pending even if it has not timed out, so commands never
            // overlap.
            return
        }

        // With a sent time of 100 and a period of 8, a call at 108 waits because 8 is not above 8,
        // while a call at 109 proceeds.
        if (isReadyForNextConfiguration(lastConfigurationSentTimestamp).not()) {
            return
        }

        j0.a(x0.b).J0 {
            val configuration = dgTagRepository.getNextConfigurationCommandForDgTag(dgTag.serial_number)

            configuration ?: return@J0

            // Set before encoding, so the invalid-input paths below can call didConfigurationSet
            // and find a pending command to fail.
            setPendingConfiguration(configuration)

            if (configuration.type == DGTagConfigurationType.DB_SENSITIVITY.value) {
                val params = configuration.parameters ?: run {
                    didConfigurationSet(DGTagConfigurationType.DB_SENSITIVITY, DGTagRWError.invalidInput)
                    return@J0
                }

                val parameters = convertToMap(params) ?: run {
                    didConfigurationSet(DGTagConfigurationType.DB_SENSITIVITY, DGTagRWError.invalidInput)
                    return@J0
                }
                // The level must be a String that equals the value of some
                // DGTagDBEventSensitivity. An unmatched string is reported as invalidOutput.
                val sensitivityLevel =
                    parameters[DGTagConfigurationKeys.DBSensitivity.sensitivityLevel] as? String
                        ?: run {
                            didConfigurationSet(DGTagConfigurationType.DB_SENSITIVITY, DGTagRWError.invalidInput)
                            return@J0
                        }

                DGTagDBEventSensitivity.values().firstOrNull { it.value == sensitivityLevel }
                    ?.let { value ->
                        peripheralManager.setDbEventSensitivity(value)
                        // The send time is recorded only when a command is actually sent. Failure
                        // paths leave the throttle unchanged.
                        lastConfigurationSentTimestamp = Date().toEpoch()
                    } ?: didConfigurationSet(DGTagConfigurationType.DB_SENSITIVITY, DGTagRWError.invalidOutput)
            } else if (configuration.type == DGTagConfigurationType.CRASH_PARAMETERS.value) {
                val params = configuration.parameters ?: run {
                    didConfigurationSet(DGTagConfigurationType.CRASH_PARAMETERS, DGTagRWError.invalidInput)
                    return@J0
                }
                val parameters = convertToMap(params) ?: run {
                    didConfigurationSet(DGTagConfigurationType.CRASH_PARAMETERS, DGTagRWError.invalidInput)
                    return@J0
                }
                // Names missing from the table map to id 0, and mapKeys keeps one entry per
                // resulting id. Values that are not Int become 0, and toShort keeps the low 16
                // bits, so 70000 becomes 4464. Records are emitted in ascending id order, so
                // {sumStartTh: 16} encodes as [5, 0x10, 0x00].
                var byteList = byteArrayOf()
                (parameters.mapKeys { (key, value) ->
                    crashParametersKeyMap.filterValues { it == key }.keys.firstOrNull() ?: 0
                }.mapValues { (_, value) ->
                    val intValue = value as? Int ?: 0
                    intValue.toShort()
                }).toSortedMap().forEach { (key, value) ->
                    byteList += key.toByte()
                    byteList += shortToByteArray(value)
                }

                peripheralManager.setCrashAlgoParameters(byteList)
                lastConfigurationSentTimestamp = Date().toEpoch()
            }
        }
    }

    /**
     * The result arrives later through didConfigurationRead. A disconnected tag is answered at
     * once with connectionError, while a released tag does not stop the request.
     */
    internal fun read(configurationType: DGTagConfigurationType) {
        dgTag.get()?.let {
            if (it.connected.not()) {
                delegate.didConfigurationRead(it, configurationType, null, DGTagRWError.connectionError)
                return
            }
        }

        when (configurationType) {
            DGTagConfigurationType.DB_SENSITIVITY -> {
                peripheralManager.get()?.readDbEventSensitivity()
            }
            DGTagConfigurationType.CRASH_PARAMETERS -> {
                peripheralManager.get()?.readCrashAlgoParameters()
            }
            else -> Unit
        }
    }

    // * Verifications
    // *****************************
    private fun isPendingConfigurationStillValid(lastUpdate: Long, maxElapsedTimeSeconds: Int = 10): Boolean {
        // A command that became pending at 100 is still valid at 109 and times out from 110
        // onward, measured in toEpoch units.
        val elapsed = Date().toEpoch() - lastUpdate
        return elapsed < maxElapsedTimeSeconds
    }

    private fun isReadyForNextConfiguration(
        lastSentCommandTimestamp: Long,
        minTimeAccepted: Int = minTimeCommandPeriod
    ): Boolean {
        val elapsed = Date().toEpoch() - lastSentCommandTimestamp
        // Strictly greater, so a gap exactly equal to the minimum still blocks the next send.
        return elapsed > minTimeAccepted
    }
}
