/*
 * Runs threshold crash detection as a suspend function over a scope. It returns early when
 * detection is disabled or the ongoing trip is a walk, and converts the configured seconds to
 * milliseconds. It then keeps passing a copy of the session's buffered device-acceleration samples
 * to the crash detector. After a positive detection, further checks are held back until both the
 * enrichment delay and the observation window have passed. Any exception is logged through
 * CoroutineLauncher rather than rethrown.
 */
package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.ln.j0
import com.raltevo.android.vhbuildertools.ln.t0
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk
import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.utils.ConverterUtils
import eu.obvavik.lsdk.utils.nowInMillis

internal class CrashDetectionLoop(
    private val session: SensorSyncManager,
    private val parameters: SmartphoneCrashParameters,
) : suspend (i0) -> Unit {
    override suspend fun invoke(scope: i0) {
        try {
            if (!parameters.enableSmartphoneCrashDetectionBool) {
                session.logger.warn("threshold crash detection is disabled")
                return
            }

            val ongoingTrip = session.syncClient.getOngoingTrip()
            // With no ongoing trip this is null, so detection still runs.
            val modeOfTransport = ongoingTrip?.modeOfTransportTypeLsdk
            if (modeOfTransport == ModeOfTransportTypeLsdk.WALK) {
                session.logger.warn(
                    "threshold crash detection is not available in $modeOfTransport trips",
                )
                return
            }

            val observationWindowMillis =
                ConverterUtils.secondsToMillis(parameters.observationWindowSecFloat)
            val detectionDelayMillis =
                ConverterUtils.secondsToMillis(parameters.detectionDelaySecFloat)
            val enrichmentDelayMillis =
                ConverterUtils.secondsToMillis(parameters.enrichmentDelaySecFloat)
            // A negative window is clamped to 0, so the gate below passes on every pass.
            val observationWindowValidationMillis = observationWindowMillis.coerceAtLeast(0)
            // Starting at 0 lets the first pass detect at once, since the current time minus 0
            // exceeds any window.
            var lastDetectionTimestamp = 0L

            while (j0.e(scope)) {
                // Example: with a crash at time T, an enrichment delay of 5000 and a window of
                // 10000, the stored value is T+5000, so detection resumes at T+15000.
                if (nowInMillis() - lastDetectionTimestamp >= observationWindowValidationMillis) {
                    val currentTimeMillis = nowInMillis()
                    val crashDetected =
                        session.crashDetector.detectCrash(
                            parameters = parameters,
                            events =
                                session.sensorSamples[
                                    LsdkPayloadType.DEVICE_ACCELERATION,
                                ]?.toList(),
                        )
                    // After a detected crash, wait for the enrichment delay before detecting again
                    if (crashDetected) {
                        lastDetectionTimestamp = currentTimeMillis + enrichmentDelayMillis
                    }
                }
                // This call runs on every iteration, whether or not detection ran.
                t0.a(detectionDelayMillis)
            }
        } catch (e: Exception) {
            CoroutineLauncher.logException(e, session.logger)
        }
    }
}
