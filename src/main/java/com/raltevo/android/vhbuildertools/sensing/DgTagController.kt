/*
 * Runs a tag's lifecycle through the tag SDK singleton DGTagManager and the remote source. It
 * publishes Compose state, starts MQTT upload sessions, and applies server configuration commands
 * one at a time. When the server has no commands, it falls back to a firmware lookup and update.
 * Pairing and calibration wrap SDK calls in suspendCoroutine and park the continuation in a
 * lateinit field; resumeSafely resumes such a continuation and logs instead of throwing. Most
 * work, including every logEvent call, is launched in the injected scope, so callers usually
 * return before it finishes.
 */
package com.raltevo.android.vhbuildertools.sensing

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.raltevo.android.vhbuildertools.connectionstate.ConnectedState
import com.raltevo.android.vhbuildertools.connectionstate.DgTagState
import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.connectionstate.ReadyState
import com.raltevo.android.vhbuildertools.connectionstate.ScanningState
import com.raltevo.android.vhbuildertools.dfu.startFirmwareUpdate
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.analytics.ConnectionState
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.dgtag.DgTagRemoteSource
import com.raltevo.android.vhbuildertools.tagstate.CalibrationState
import com.raltevo.android.vhbuildertools.uo.errorCode
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.sampleapp.network.model.HttpExceptionCode
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagConfigurationCommand
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagFirmwareUpdate
import eu.obvavik.lsdk.sampleapp.network.model.tag.SetConfigurationCommandsErrorExtra
import eu.obvavik.lsdk.sampleapp.network.model.tag.SetConfigurationCommandsExtra
import eu.obvavik.lsdk.sampleapp.network.model.tag.SetConfigurationMappedCommandsExtra
import eu.obvavik.lsdk.sampleapp.network.model.tag.SetConfigurationResultWithExtra
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagCredentialsConfigureExtra
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.dgtagmanager.DgTagSdkException
import it.oblaza.dgtagframework.model.DGTConfig
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagConfigurationType
import it.oblaza.dgtagframework.model.DGTagMQTTCredentials
import it.oblaza.dgtagframework.uploadevents.UTMQTTConnectionStatus
import it.oblaza.dgtagframework.utilities.constant.DGTagDBEventSensitivity
import it.oblaza.dgtagframework.utilities.constant.TimeoutLength
import java.io.File
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DgTagController(
	val appIdProvider: AppIdProvider,
	val sensing: ISensingV3,
	val mqttUploadDelegate: MqttUploadDelegate,
	val userPreferences: UserPreferences,
	val firmwareSource: DgTagRemoteSource,
	val scope: CoroutineScope,
	val jsonSerializer: JsonSerializer,
	val context: Context
)  {

	/**
	 * Starts as NoOpState and becomes ConnectedState(tag) in both onTagConnected and
	 * savePairedTag.
	 */
	val connectionState = mutableStateOf<DgTagState>(NoOpState)
	/**
	 * pairDgTag sets this back to ReadyState before each pairing attempt.
	 */
	val readyState = mutableStateOf<DgTagState>(ReadyState)
	val scanningState = mutableStateOf<DgTagState>(ScanningState)
	// The serial number of the tag the running discovery found last
	val activeTagState = mutableStateOf<String?>(null)
	val calibrationState = mutableStateOf<CalibrationState>(CalibrationState.NONE)

	/**
	 * Holds the continuation of the latest pairDgTag call and is overwritten by each new call.
	 * Reading it before the first call throws UninitializedPropertyAccessException.
	 */
	lateinit var pairingContinuation: Continuation<LsdkResult<*>>
	lateinit var discoveryContinuation: Continuation<LsdkResult<NoValue>>
	lateinit var calibrationContinuation: Continuation<LsdkResult<*>>

	var tagInfo: TagInfo? = null

	/**
	 * The most recent firmware lookup and update job. retrieveAndUpdateTag cancels it if it is
	 * still active, so a newer request for any tag supersedes the older one.
	 */
	var retrieveJob: Job? = null

	/**
	 * Fetches the commands for the tag's serial and firmware version. On success they are applied
	 * through setConfigurationCommands. A NOT_FOUND HTTP error switches to the firmware update
	 * path, and any other error is reported.
	 */
	suspend fun getConfigurationCommands(tag: DGTag) {
		val serial = tag.serial_number
		val fwVersion = tag.fw_version
		// Without a firmware version neither the command fetch nor the update fallback runs; only
		// an error event is recorded.
		if (fwVersion == null) {
			reportError("retrieveAndSetConfigurationCommands_error", IllegalStateException("$serial retrieveAndSetConfigurationCommands: missing firmware version, skipping"))
			return
		}
		logEvent("retrieveAndSetConfigurationCommands", "$serial with FW version $fwVersion is getting configuration commands", false)
		when (val result = firmwareSource.fetchConfigurationCommands(serial, fwVersion)) {
			is LsdkResult.Success -> setConfigurationCommands(serial, tag, result.value)
			is LsdkResult.Error -> {
				val ex = result.exception
				// No configuration commands for this tag: go on with the tag update instead
				if (ex is StructuredHttpException && ex.httpException?.errorCode == HttpExceptionCode.NOT_FOUND.code) {
					return startTagUpdatingIfNotFound(tag)
				}
				// The result may carry only a message, so a missing exception is replaced by one
				// built from that message.
				reportError("getConfigurationCommands_error", ex ?: IllegalStateException("an error occurred: ${result.message}"))
			}
		}
	}

	suspend fun startTagUpdatingIfNotFound(tag: DGTag) {
		// retrieveAndUpdateTag only launches a job, so this catch sees failures in starting it,
		// not failures of the update itself.
		try {
			logEvent("startTagUpdating", null, false)
			retrieveAndUpdateTag(tag)
		} catch (e: Exception) {
			reportError("startTagUpdating_error", IllegalStateException("onTagConnected startTagUpdating failed", e))
		}
	}

	@Throws(DgTagSdkException::class)
	suspend fun startDGTagDFU(tag: DGTag, update: DgTagFirmwareUpdate) {
		// One package file per serial. A leftover file from an earlier run is removed before the
		// new package is written.
		val file = File(context.filesDir, "DFU_${tag.serial_number}")
		if (file.exists()) file.delete()
		// The package is written on the IO dispatcher, and the SDK is told of the download only
		// after the write completes.
		withContext(Dispatchers.IO) { FirmwareFileWriter(file, update).run() }
		DGTagManager.didFirmwarePackageDownload(update.version, tag, update.correlationID.toLong(), update.alternateCorrelationID.toLong())
		logEvent("didFirmwarePackageDownload", null, false)
		val result = runCatching {
			startFirmwareUpdate(
				tag, update,
				file,
				::logEvent,
				::reportError
			)
		}
		// A failed update is logged and reported, not rethrown, unless it was cancelled. The file is
		// deleted after either outcome.
		if (result.isFailure) {
			val e = result.exceptionOrNull()
			// Cancellation is rethrown so the caller's coroutine still cancels; the file is
			// removed first because the final delete is skipped.
			if (e is CancellationException) { file.delete(); throw e }
			AppLogger.logException(e)
			reportError("startDGTagDFU_error", IllegalStateException(e))
		}
		file.delete()
	}

	/**
	 * Suspends until calibrationContinuation is resumed with the SDK's result. A caller waits for
	 * as long as that takes.
	 */
	suspend fun calibrate(tag: DGTag): LsdkResult<*> {
		val serialNumber = tag.serial_number
		AppLogger.logDebug("calibrate called serialNumber: $serialNumber")
		// The continuation is stored before the SDK call, so a result delivered during or right
		// after the call finds it.
		return suspendCoroutine {
			calibrationContinuation = it
			DGTagManager.calibrate(tag)
		}
	}

	fun reportSetConfigurationError(extra: SetConfigurationCommandsErrorExtra) {
		// Uses the SDK error name when there is one and otherwise the exception message. The full
		// extra is serialized into the severe event.
		AppLogger.logException(IllegalStateException("${extra.serialNumber} setConfigurations failed, error: ${extra.errorName ?: extra.exception?.message}", extra.exception))
		logEvent("setConfigurationCommands_error", jsonSerializer.serialize(extra), true)
	}

	fun reportError(tag: String, e: Exception) {
		AppLogger.logException(e)
		logEvent(tag, e.message, true)
	}

	fun onTagConnected(tag: DGTag) {
		connectionState.value = ConnectedState(tag)
		// The connected state is set first; the MQTT sessions are then started and configuration
		// commands fetched without blocking the caller.
		scope.launch { TagConnectedJob(this@DgTagController, tag).onTagConnected() }
		// This runs right after the launch, so the session is marked connected before the MQTT and
		// configuration work has finished.
		SessionState.connectionState = ConnectionState.CONNECTED.state
	}

	/** Run at app start once the permissions are granted: starts the MQTT upload of every paired tag. */
	fun start() {
		scope.launch { configureAllTags() }
	}

	/** A tag just paired is bonded and connected by the tag SDK, so it becomes the connected tag. */
	fun savePairedTag(tag: DGTag) {
		connectionState.value = ConnectedState(tag)
	}

	suspend fun pairDgTag(configuration: TagConfiguration, length: TimeoutLength): LsdkResult<*> {
		// The PIN is masked in the debug log; it is passed only to the SDK.
		AppLogger.logDebug("pairDGTagWith called " +
				"serialNumber: ${configuration.serialNumber}, pinCode: ****," +
				" utBundleId: ${configuration.bundleId}, pairTimeOut: $length"
		)
		readyState.value = ReadyState
		return suspendCoroutine {
			pairingContinuation = it
			DGTagManager.pairDGTagWith(configuration.serialNumber, configuration.pin, configuration.bundleId, length)
		}
	}

	suspend fun retrieveAndUpdateTag(tag: DGTag) {
		// Only an active job is cancelled; a finished or already cancelled job is simply replaced.
		retrieveJob?.run {
			if (isActive) {
				logEvent("retrieveAndUpdateTag", "a new retrieveAndUpdateTag ${tag.serial_number} has been called, previous one will be cancelled", false)
				cancel()
			}
		}
		// Returns as soon as the job is launched, not when the update ends. A failed lookup or
		// update is reported as a tag error event.
		retrieveJob = scope.launch { TagFirmwareUpdateJob(this@DgTagController, tag).run() }
	}

	suspend fun configureAndStartMqtt(tag: DGTag) {
		val serial = tag.serial_number
		// Checked before the network call, so no credentials are fetched for a tag whose uploader
		// is already connecting or connected. That case is only logged as a tag event.
		val currentStatus = DGTagManager.getMQTTUploaderConnectionStatusForDGTag(tag)
		if (currentStatus == UTMQTTConnectionStatus.CONNECTING || currentStatus == UTMQTTConnectionStatus.CONNECTED) {
			val extra = TagCredentialsConfigureExtra(serial, currentStatus.name)
			sensing.experimentalApis().events().insertCustomTagLogEvent("retrieveCredentialsConfigureAndStartMqtt", jsonSerializer.serialize(extra))
			return
		}

		when (val result = firmwareSource.fetchMqttCredentials(serial)) {
			is LsdkResult.Success -> {
				val creds = result.value
				try {
					AppLogger.logDebug("configureAndStartMqtt $serial")
					val appId = appIdProvider.getAppId()
					val ep = creds.endpoint.replace("ssl://", "").split(":")
					val address = ep[0]
					val port = ep[1]
					val connectedTopic = creds.user
					val topicForSend = creds.user
					// A missing preference value is passed to the SDK as an empty string.
					val userEmail = userPreferences.getFiscalCode() ?: ""
					val userId = userPreferences.getPhoneNumber() ?: ""
					val tagManager = DGTagManager

					// The status is read again because the credential fetch suspended and another
					// coroutine may have started the session meanwhile.
					val status = tagManager.getMQTTUploaderConnectionStatusForDGTag(tag)
					if (status == UTMQTTConnectionStatus.CONNECTING || status == UTMQTTConnectionStatus.CONNECTED) scope.launch {
						sensing.experimentalApis().events().insertCustomTagLogEvent("retrieveCredentialsConfigureAndStartMqtt", jsonSerializer.serialize(TagCredentialsConfigureExtra(serial, status.name)))
					}
					else {
						// The uploader is configured before the session starts, which then uses
						// the tag-specific topic, user and auth from the credentials.
						tagManager.configureMQTTUpload(appId, address, port.toInt(), connectedTopic, topicForSend, userEmail, userId, mqttUploadDelegate)
						tagManager.startMQTTSession(tag, DGTagMQTTCredentials(creds.topic, creds.user, creds.auth))
					}
				} catch (e: Exception) { AppLogger.logException(IllegalStateException("configureAndStartMqtt failed for tag $serial", e)) }
			}
			is LsdkResult.Error -> AppLogger.logError(result.exception, "$serial getMqttCredentials failure: ${result.message}")
		}
	}

	/**
	 * Tags are handled one after another. An exception that escapes configureAndStartMqtt ends the
	 * loop, so later tags are skipped and only one combined error is logged.
	 */
	suspend fun configureAllTags() {
		try {
			val tags = DGTagManager.getDGTagList()
			AppLogger.logDebug("retrieveCredentialsConfigureAndStartMqttForAllTags tagList size: ${tags.size}")
			for (tag in tags) { configureAndStartMqtt(tag) }
		} catch (e: Exception) {
			AppLogger.logException(IllegalStateException("retrieveCredentialsConfigureAndStartMqttForAllTags failed", e))
		}
	}
	/**
	 * Applies the commands in ascending correlationID order; for example, IDs 7 and 3 run as 3
	 * then 7. Each command is mapped, sent on its own, and its outcome logged or reported before a
	 * 500 ms pause.
	 */
	suspend fun setConfigurationCommands(serialNumber: String, tag: DGTag, response: List<DgTagConfigurationCommand>) {
		logEvent("setConfigurationCommands_raw", jsonSerializer.serialize(SetConfigurationCommandsExtra(serialNumber, response)), false)
		for (commandMapped in response.sortedBy { it.correlationID }) {
			// Only "crashParameters" and "dbSensitivity" are mapped. Any other type becomes an
			// Error naming the type, and the loop moves on to the next command.
			val result = commandMapped.commandType.let { commandType ->
				when (commandType) {
					"crashParameters" -> DGTagConfigurationType.CRASH_PARAMETERS
					"dbSensitivity" -> DGTagConfigurationType.DB_SENSITIVITY
					else -> null
				}
			}?.let { type ->
				// the first parameter with an invalid value stops the mapping of the whole command
				val params = commandMapped.commandParams.associate {
					it.key to (when (type) {
						DGTagConfigurationType.DB_SENSITIVITY -> try {
							// The value is upper-cased with Locale.ROOT and matched to an enum
							// name, so "high" finds HIGH if it exists. An unknown name becomes
							// null.
							DGTagDBEventSensitivity.valueOf(
								it.value.uppercase(Locale.ROOT)
							)
						} catch (e: Exception) {
							null
						}
						// For example, "12" gives 12, while "12.5" or "x" gives null.
						DGTagConfigurationType.CRASH_PARAMETERS -> it.value.toIntOrNull()
						else -> null
					} ?: return@let LsdkResult.Error("DgTagConfigurationCommand key ${it.key} with invalid value"))
				}
				// Each command becomes a list with a single DGTConfig. A missing alternate
				// correlation ID is sent as 0.
				LsdkResult.Success(arrayListOf(DGTConfig(type, params, commandMapped.correlationID.toLong(), commandMapped.alternateCorrelationID?.toLong() ?: 0)))
			} ?: LsdkResult.Error("DgTagConfigurationCommand commandType is not valid: ${commandMapped.commandType}")
			// Combines both failure sources: mapping errors pass through, and exceptions from
			// setConfigurations are wrapped so they do not stop the remaining commands.
			val resultError: LsdkResult<SetConfigurationResultWithExtra> = when (result) {
				is LsdkResult.Success -> {
					val mappedCommands = result.value
					val extra = SetConfigurationMappedCommandsExtra(serialNumber, ArrayList(mappedCommands))
					logEvent("setConfigurationCommands_started", jsonSerializer.serialize(extra), false)
					try {
						LsdkResult.Success(
							SetConfigurationResultWithExtra(
								DGTagManager.setConfigurations(mappedCommands, tag),
								extra
							)
						)
					} catch (e: Exception) {
						LsdkResult.Error(
							IllegalStateException(
								"cached error con DGTagManager.setConfigurations",
								e
							)
						)
					}
				}
				is LsdkResult.Error -> result
			}
			when (resultError) {
				is LsdkResult.Success -> resultError.value.let {
					// A non-null read/write error from the SDK counts as a failure even though the
					// call returned. Only a null error produces the success event.
					it.dGTagRWError?.let { error ->
						reportSetConfigurationError(
							SetConfigurationCommandsErrorExtra(
								serialNumber = serialNumber,
								errorName = error.name,
								exception = null
							)
						)
					} ?: logEvent("setConfigurationCommands_success", jsonSerializer.serialize(it.extra), false)
				}
				is LsdkResult.Error -> reportSetConfigurationError(
					SetConfigurationCommandsErrorExtra(
						serialNumber = serialNumber,
						errorName = null,
						exception = resultError.exception
					)
				)
			}
			// The pause also follows the last command, so the call returns about 500 ms after the
			// final command is applied.
			delay(500)
		}
	}

	/**
	 * The log line and the tag event are written in a launched coroutine, and callers do not wait
	 * for them. The returned Job lets a caller join if it needs the event recorded.
	 */
	fun logEvent(event: String, details: String?, isSevere: Boolean): Job = scope.launch {
		if (isSevere) AppLogger.logError(null, "$event: $details") else AppLogger.logDebug("$event: $details")
		sensing.experimentalApis().events().insertCustomTagLogEvent(event, details)
	}

	companion object {
		// Resumes a pending SDK callback continuation, ignoring failures such as a second resume
		@JvmStatic
		fun resumeSafely(result: LsdkResult<*>, continuation: Continuation<LsdkResult<*>>) {
			try {
				continuation.resume(result)
			} catch (e: Exception) {
				AppLogger.logException(e)
			}
		}
	}
}
