package com.raltevo.android.vhbuildertools.devicestate

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.utils.DeviceInfoUtils

/**
 * Detects and reports changes in the audio output device.
 *
 * On each [checkTransition] the current audio output is read through
 * [DeviceInfoUtils.getAudioOutput]. When its audio type differs from the last reported one, an
 * event with the `LsdkFeature.AUDIO_OUTPUT_TIMED` feature is recorded, carrying the additional
 * output details serialized as JSON in its container.
 *
 * @see TripDetector
 * @see DeviceInfoUtils.getAudioOutput
 */
class AudioOutputDetector(
    context: Context,
    private val eventReporter: LsdkDataRepository,
    private val audioManager: AudioManager,
) : TripDetector {
    override val feature: LsdkFeature = LsdkFeature.AUDIO_OUTPUT_TIMED
    override val requiredPermissions = emptySet<String>()
    override val optionalPermissions = emptySet<String>()

    private val packageManager: PackageManager = context.packageManager
    /**
     * Null until the first check, so the first output read is always reported.
     */
    private var lastAudioType: String? = null

    override suspend fun checkTransition() {
        updateAudioOutput()
    }

    private suspend fun updateAudioOutput() {
        val audioOutput = DeviceInfoUtils.getAudioOutput(
            audioManager,
            packageManager
        )
        val audioType = audioOutput.audioType
        val additionalInfo = audioOutput.additionalInfo

        // Only the audio type is compared, so a change in the additional details alone records no
        // event.
        if (audioType != lastAudioType) {
            val container = JsonSerializer().serialize(additionalInfo)
            eventReporter.createEvent(feature, audioType, container)
            // Updated only after the event is created; if creation throws, the type stays stale
            // and the next check retries.
            lastAudioType = audioType
        }
    }

    override fun clear() {
        // Forgetting the last type makes the next check report the current output again, even if
        // unchanged.
        lastAudioType = null
    }
}
