/*
 * Connects the callbacks of a DGTag BLE manager to the ISensingV3 sensing API and to the shared
 * state held in DgTagController. Each callback logs first. It then does one or more of these: sets
 * a controller state value, resumes a calibration, discovery or pairing continuation stored on the
 * controller, converts a tag event into a sensing model, or hands the work to a handler launched
 * on this class's IO scope. Crash, behaviour, crash-profile and trip-status events go to a live
 * path or a historical path. The choice depends on how old the event is: its timestamp in seconds,
 * times 1000, is compared with the current time. Callbacks that return a DGTagEventLocation pass
 * an enriched position back to the tag framework, and null means none is available.
 */
package com.raltevo.android.vhbuildertools.sensing;

import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.connectionstate.BtOffState;
import com.raltevo.android.vhbuildertools.connectionstate.DiscoveryError;
import com.raltevo.android.vhbuildertools.connectionstate.ErrorState;
import com.raltevo.android.vhbuildertools.connectionstate.GpsOffState;
import com.raltevo.android.vhbuildertools.connectionstate.ManualDisconnectionState;
import com.raltevo.android.vhbuildertools.connectionstate.PairFailedState;
import com.raltevo.android.vhbuildertools.connectionstate.PairingInProgressState;
import com.raltevo.android.vhbuildertools.connectionstate.TagErrorState;
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher;
import com.raltevo.android.vhbuildertools.logging.AppLogger;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.pairing.Components;
import com.raltevo.android.vhbuildertools.tagstate.CalibrationState;
import com.raltevo.android.vhbuildertools.textutils.StringFormatter;

import eu.obvavik.lsdk.api.ISensingV3;
import eu.obvavik.lsdk.api.LsdkResult;
import eu.obvavik.lsdk.api.NoValue;
import eu.obvavik.lsdk.api.experimental.ExperimentalApisKt;
import eu.obvavik.lsdk.api.models.STBehaviourEvent;
import eu.obvavik.lsdk.api.models.STCrashEvent;
import eu.obvavik.lsdk.api.models.STCrashProfileEvent;
import eu.obvavik.lsdk.api.models.STCrashType;
import eu.obvavik.lsdk.api.models.STEnrichedBehaviourEvent;
import eu.obvavik.lsdk.api.models.STProfileSample;
import eu.obvavik.lsdk.api.models.STTagCrashLocationInfo;
import eu.obvavik.lsdk.api.models.STTagEventLocation;
import eu.obvavik.lsdk.api.models.STValidatedCrash;
import eu.obvavik.lsdk.api.models.TagInfo;
import eu.obvavik.lsdk.api.models.TripTrigger;
import eu.obvavik.lsdk.sampleapp.network.model.ProfileEventExtra;
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration;

import it.oblaza.dgtagframework.dgtagmanager.DGTagBleManagerDelegate;
import it.oblaza.dgtagframework.eventprofile.DGTagCrashProfileEvent;
import it.oblaza.dgtagframework.model.DGTCrashEvent;
import it.oblaza.dgtagframework.model.DGTCrashLocationInfo;
import it.oblaza.dgtagframework.model.DGTCrashType;
import it.oblaza.dgtagframework.model.DGTDrivingBehaviorEvent;
import it.oblaza.dgtagframework.model.DGTTripStatus;
import it.oblaza.dgtagframework.model.DGTag;
import it.oblaza.dgtagframework.model.DGTagConfigurationType;
import it.oblaza.dgtagframework.model.DGTagEventLocation;
import it.oblaza.dgtagframework.model.DGTagRunningData;
import it.oblaza.dgtagframework.utilities.constant.DGTagButtonPressType;
import it.oblaza.dgtagframework.utilities.constant.DGTagCalibrationError;
import it.oblaza.dgtagframework.utilities.constant.DGTagDiscoveryError;
import it.oblaza.dgtagframework.utilities.constant.DGTagError;
import it.oblaza.dgtagframework.utilities.constant.DGTagPairError;
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError;
import it.oblaza.dgtagframework.utilities.constant.DGTagSdkStatus;
import it.oblaza.dgtagframework.utilities.constant.DGTagTamperingType;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class TagSdkDelegate implements DGTagBleManagerDelegate {

    /**
     * Sensing API that receives converted events; its isStarted() state guards didConnect and
     * didTripStatusChange.
     */
    public final ISensingV3 sensing;
    /**
     * Shared controller that holds the pending continuations and the active-tag, scanning,
     * connection and calibration state values that these callbacks update.
     */
    public final DgTagController state;
    /**
     * Read for the times of the last daily calibration-needed and calibration-success logs, each
     * under its own key.
     */
    public final SharedPreferences prefs;
    public final JsonSerializer serializer;
    /**
     * Scope for every handler launched here. SupervisorJob keeps one failed handler from
     * cancelling the others, and the work runs on the IO dispatcher, off the callback thread.
     */
    public final CoroutineScope scope;

    /**
     * 24 hours, 86,400,000 ms: the minimum gap between two daily calibration logs of the same
     * kind.
     */
    public static final long dailyIntervalMs = TimeUnit.HOURS.toMillis(24);
    public static final int defaultFlag = 0;

    /**
     * Each delegate builds its own JsonSerializer and its own supervisor scope, so handlers
     * launched by different delegates do not share a parent job.
     */
    public TagSdkDelegate(ISensingV3 sensing, DgTagController state, SharedPreferences prefs) {
        this.sensing = sensing;
        this.state = state;
        this.prefs = prefs;
        this.serializer = new JsonSerializer();
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }

    /**
     * Converts a sensing location into the tag framework's location. A null input gives null, and
     * each missing field becomes 0. The integer accuracy is widened to float, for example 12
     * becomes 12.0f, and the sixth constructor argument is always the literal 0. The method is
     * static, so it can serve as the mapNotNull function in didDownload.
     */
    public static DGTagEventLocation convertLocation(STTagEventLocation location) {
        if (location == null) {
            return null;
        }
        Integer accuracy = location.getAccuracy();
        float accuracyValue = accuracy != null ? (float) accuracy.intValue() : 0.0f;
        Double speed = location.getSpeed();
        double speedValue = speed != null ? speed.doubleValue() : 0.0d;
        Integer heading = location.getHeading();
        int headingValue = heading != null ? heading.intValue() : 0;
        Double latitude = location.getLatitude();
        double latitudeValue = latitude != null ? latitude.doubleValue() : 0.0d;
        Double longitude = location.getLongitude();
        double longitudeValue = longitude != null ? longitude.doubleValue() : 0.0d;
        Integer quality = location.getQuality();
        int qualityValue = quality != null ? quality.intValue() : 0;
        long timestamp = location.getTimestamp();

        return new DGTagEventLocation(
                timestamp,
                latitudeValue,
                longitudeValue,
                speedValue,
                headingValue,
                0,
                qualityValue,
                accuracyValue
        );
    }

    /**
     * Maps the three tag crash types one to one; MINICRASH becomes MINI_CRASH and CRASH becomes
     * CRASH_EVENT. The checks use ==, so a null or any other value reaches the throw instead of
     * causing a NullPointerException.
     */
    public static STCrashType toStCrashType(DGTCrashType dgtCrashType) {
        if (dgtCrashType == DGTCrashType.NO_CRASH) {
            return STCrashType.NO_CRASH;
        }
        if (dgtCrashType == DGTCrashType.MINICRASH) {
            return STCrashType.MINI_CRASH;
        }
        if (dgtCrashType == DGTCrashType.CRASH) {
            return STCrashType.CRASH_EVENT;
        }

        throw new NoWhenBranchMatchedException();
    }

    /**
     * Builds the tag identity attached to every sensing event. The username is read from the
     * experimental API on each call and the app id comes from the controller's provider. A null
     * firmware version becomes "", while a null tripId is passed through unchanged, which is what
     * the connection, download and tamper callbacks rely on.
     */
    public final TagInfo buildTagInfo(DGTag dgTag, String tripId) {
        String username = ExperimentalApisKt.experimentalApis(this.sensing).getUsername();
        String id = this.state.getAppIdProvider().getAppId();
        String fwVersion = dgTag.getFw_version();
        return new TagInfo(
                dgTag.getBundleId(),
                id,
                dgTag.getSerial_number(),
                fwVersion != null ? fwVersion : "",
                tripId,
                username
        );
    }

    @Override
    public void calibrationNeededFor(DGTag dgTag) {
        AppLogger logger = AppLogger.logger;
        logger.debug("DGTAG calibrationNeededFor");

        // With no stored value the default 0 makes the gap equal to the current epoch time, so the
        // first call always passes the daily gate.
        long lastLog = this.prefs.getLong("daily_calibration_log_key", 0L);
        // For example, a last log 25 hours ago gives a gap of 90,000,000 ms, which exceeds
        // 86,400,000, so the log runs again. A gap of exactly 24 hours does not pass, because the
        // test is strictly greater.
        boolean isOlderThanOneDay = (new Date().getTime() - lastLog) > dailyIntervalMs;

        // Only the logging is rate-limited; the UNCALIBRATED state below is set on every call.
        if (isOlderThanOneDay) {
            CalibrationNeededLogger handler = new CalibrationNeededLogger(this, dgTag);
            CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.logCalibrationNeeded(launchContinuation));
        }

        this.state.getCalibrationState().setValue(CalibrationState.UNCALIBRATED);
    }

    @Override
    public void didCalibrationErrorFor(DGTag dgTag, DGTagCalibrationError calibrationError) {
        AppLogger logger = AppLogger.logger;
        logger.debug("DGTAG didCalibrationErrorFor");
        DgTagController state = this.state;
        state.getClass();
        logger.debug("calibrate error serialNumber: " + dgTag.getSerial_number() + " due to " + calibrationError.name());
        // Completes a pending calibrate request with an Error that names the calibration error.
        // When nothing is waiting, only the state changes.
        Continuation continuation = state.calibrationContinuation;
        if (continuation != null) {
            DgTagController.resumeSafely(new LsdkResult.Error("tag calibration error: " + calibrationError, null, null), continuation);
        }
        state.getCalibrationState().setValue(CalibrationState.UNCALIBRATED);
    }

    @Override
    public DGTagEventLocation didCalibrationSuccessFor(DGTag tag) {
        AppLogger logger = AppLogger.logger;
        logger.debug("DGTAG didCalibrationSuccessFor");
        DgTagController state = this.state;
        state.getClass();
        logger.debug("calibrate success serialNumber: " + tag.getSerial_number());
        // The waiting calibrate caller is resumed before the state turns CALIBRATED and before the
        // daily success log is checked.
        Continuation continuation = state.calibrationContinuation;
        if (continuation != null) {
            DgTagController.resumeSafely(LsdkResult.Companion.Success(), continuation);
        }
        state.getCalibrationState().setValue(CalibrationState.CALIBRATED);
        // This uses a separate key from the calibration-needed log, so the two daily gates run
        // independently.
        long prevLogTime = this.prefs.getLong("daily_calibration_success_log_key", 0L);
        if ((new Date().getTime() - prevLogTime) > dailyIntervalMs) {
            CalibrationSuccessLogger handler = new CalibrationSuccessLogger(this, tag);
            CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.logCalibrationSuccess(launchContinuation));
        }
        // Calibration success returns no location to the tag framework.
        return null;
    }

    @Override
    public void didConnect(DGTag dgTag) {
        AppLogger logger = AppLogger.logger;
        logger.debug("DGTAG didConnect");
        // When the sensing API is not started, the connection is reported as an exception and
        // dropped; nothing is launched and no state changes.
        if (!this.sensing.isStarted()) {
            logger.logException(new IllegalStateException("didConnect called but lsdk is not started"));
            return;
        }
        DidConnectHandler handler = new DidConnectHandler(this, dgTag);
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.run(launchContinuation));
    }

    @Override
    public void didConnectionErrorFor(DGTag dgTag) {
        AppLogger.logger.debug("DGTAG didConnectionErrorFor");
        // The TagInfo is built here, on the callback thread, before the handler is launched; no
        // trip id is attached.
        TagInfo tagInfo = buildTagInfo(dgTag, null);
        ConnectionErrorEventLogger handler = new ConnectionErrorEventLogger(this, tagInfo);
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.run(launchContinuation));
    }

    @Override
    public DGTagEventLocation didCrashEventOccur(DGTCrashEvent event, DGTag tag) {
        AppLogger.logger.debug("DGTAG didCrashEventOccur");
        // The trip id is turned into text with String.valueOf, so a null or numeric value is
        // stored as its string form.
        String tripId = String.valueOf(event.getTrip_id());
        TagInfo tagInfo = buildTagInfo(tag, tripId);
        String payloadJson = this.serializer.toJson(event);
        // Tag timestamps are in seconds. For example, 1,700,000,000 s becomes 1,700,000,000,000
        // ms.
        long timestampMs = event.getTimestamp() * 1000L;
        long nowMs = System.currentTimeMillis();
        // An event counts as live within 10 seconds. With a timestamp 8 s old the gap is 8000 <
        // 10000, so it is live; at 12 s it is historical. A timestamp in the future gives a
        // negative gap and also counts as live.
        boolean isRecent = (nowMs - timestampMs) < 10000;
        // Each call gets a fresh random UUID, so a crash delivered twice reaches the sensing API
        // as two events with different ids.
        STCrashEvent crashEvent = new STCrashEvent(
                event.getTimestamp() * 1000,
                event.getMaxAccelerationModule(),
                event.getIndex(),
                toStCrashType(event.getCrashType()),
                tagInfo,
                payloadJson,
                UUID.randomUUID().toString()
        );
        // Live crashes are enriched synchronously on the callback thread, and the resulting
        // location is returned to the tag framework.
        if (isRecent) {
            LsdkResult<STTagEventLocation> result = this.sensing.startCrashEnrichment(crashEvent);
            if (result instanceof LsdkResult.Success) {
                STTagEventLocation enrichedLocation = ((LsdkResult.Success<STTagEventLocation>) result).getValue();
                AppLogger.logger.debug("startCrashEnrichment SUCCESS");
                return convertLocation(enrichedLocation);
            }
            if (result instanceof LsdkResult.Error) {
                String errorMessage = ((LsdkResult.Error) result).getMessage();
                AppLogger.logger.error(((LsdkResult.Error) result).getException(),
                        "startCrashEnrichment FAILED: " + errorMessage);
            }
            // An Error result, or any other result type, returns no location to the tag.
            return null;
        }
        // Older crashes are only recorded as historical. The outcome is logged, and null is
        // returned in every case.
        LsdkResult<NoValue> result = this.sensing.logHistoricalCrash(crashEvent);
        if (result instanceof LsdkResult.Success) {
            AppLogger.logger.debug("logHistoricalCrash SUCCESS");
        }
        if (result instanceof LsdkResult.Error) {
            String errorMessage = ((LsdkResult.Error) result).getMessage();
            AppLogger.logger.error(((LsdkResult.Error) result).getException(),
                    "logHistoricalCrash FAILED: " + errorMessage);
        }
        return null;
    }

    @Override
    public DGTagEventLocation didDBEventOccurred(DGTDrivingBehaviorEvent event, DGTag tag) {
        AppLogger.logger.debug("DGTAG didDBEventOccurred");
        String tripId = String.valueOf(event.getTrip_id());
        TagInfo tagInfo = buildTagInfo(tag, tripId);
        String payloadJson = this.serializer.toJson(event);
        long timestampMs = event.getTimestamp() * 1000L;
        long nowMs = System.currentTimeMillis();
        // Behaviour events use a 10-minute live window, 600,000 ms, which is wider than the
        // 10-second window for crashes.
        boolean isRecent = (nowMs - timestampMs) < 600000;
        STBehaviourEvent behaviourEvent = new STBehaviourEvent(
                event.getTimestamp() * 1000,
                event.getDuration(),
                switch (event.getEvent_type()) {
                    // The tag's behaviour types map one to one onto the sensing types, and the
                    // severity level is passed as its toString() text.
                    case hard_brake -> STBehaviourEvent.BehaviourEventType.HARD_BRAKE;
                    case strong_acceleration -> STBehaviourEvent.BehaviourEventType.STRONG_ACCELERATION;
                    case cornering_R -> STBehaviourEvent.BehaviourEventType.CORNERING_R;
                    case cornering_L -> STBehaviourEvent.BehaviourEventType.CORNERING_L;
                    case unknown -> STBehaviourEvent.BehaviourEventType.UNKNOWN;
                    // Any other event type throws, which aborts this callback before anything is
                    // sent.
                    default -> throw new NoWhenBranchMatchedException();
                },
                event.getSeverity_level().toString(),
                event.getMean_acceleration(),
                event.getDelta_speed(),
                event.getIndex(),
                tagInfo,
                payloadJson,
                UUID.randomUUID().toString()
        );
        // Live events are sent synchronously and the enriched location is returned. When the
        // enriched event has no location, convertLocation gives null.
        if (isRecent) {
            LsdkResult<STEnrichedBehaviourEvent> result = this.sensing.logBehaviourEvent(behaviourEvent);
            if (result instanceof LsdkResult.Success) {
                STEnrichedBehaviourEvent enriched = ((LsdkResult.Success<STEnrichedBehaviourEvent>) result).getValue();
                AppLogger.logger.debug("logBehaviourEvent SUCCESS");
                return convertLocation(enriched.getLocation());
            }
            if (result instanceof LsdkResult.Error) {
                String errorMessage = ((LsdkResult.Error) result).getMessage();
                AppLogger.logger.error(((LsdkResult.Error) result).getException(),
                        "logBehaviourEvent FAILED: " + errorMessage);
            }
            return null;
        }
        // Historical behaviour events go to a launched handler, and the method returns null at
        // once; historical crashes, by contrast, are logged synchronously.
        HistoricalBehaviourEventLogger handler = new HistoricalBehaviourEventLogger(this, behaviourEvent);
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.run(launchContinuation));
        return null;
    }

    @Override
    public void didDGTagDiscoveryStopped() {
        AppLogger.logger.debug("DGTAG didDGTagDiscoveryStopped");
        DgTagController state = this.state;
        CharSequence serial = (CharSequence) state.getActiveTagState().getValue();
        // A null or empty serial counts as no device found: the waiting caller gets an Error and
        // the scanning state becomes NO_DEVICE_FOUND.
        if (serial == null || serial.length() == 0) {
            Continuation continuation = state.discoveryContinuation;
            if (continuation != null) {
                DgTagController.resumeSafely(new LsdkResult.Error("tag discovery failure because no device found", null, null), continuation);
            }
            state.getScanningState().setValue(new TagErrorState(DiscoveryError.NO_DEVICE_FOUND));
        } else {
            // When a serial is present, only the waiting caller is resumed with Success; the
            // scanning state is left as it is.
            Continuation continuation = state.discoveryContinuation;
            if (continuation != null) {
                DgTagController.resumeSafely(LsdkResult.Companion.Success(), continuation);
            }
        }
    }

    @Override
    public void didDisconnect(DGTag dgTag) {
        AppLogger.logger.debug("DGTAG didDisconnect");
        TagDisconnectHandler handler = new TagDisconnectHandler(this, dgTag);
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.run(launchContinuation));
    }

    @Override
    public void didDiscoverDGTagWith(String serialNumber) {
        AppLogger.logger.debug(StringFormatter.concat("DGTAG didDiscoverDGTagWith found new TAG with serial: ", serialNumber));
        // Each discovery overwrites the previous serial, so when several tags are found, the last
        // one reported is the active tag.
        this.state.getActiveTagState().setValue(serialNumber);
    }

    @Override
    public void didDiscoveryError(DGTagDiscoveryError discoveryFailure) {
        AppLogger.logger.debug("DGTAG didDiscoveryError: " + discoveryFailure);
        DgTagController state = this.state;
        // The waiting discovery caller is failed before the scanning state changes.
        Continuation continuation = state.discoveryContinuation;
        if (continuation != null) {
            DgTagController.resumeSafely(new LsdkResult.Error("tag discovery failure because error occurred: " + discoveryFailure, null, null), continuation);
        }
        // Discovery errors not listed below fall back to GENERIC_ERROR. A missing connection
        // permission is reported as DISCOVERY_FAILED.
        DiscoveryError discoveryError = DiscoveryError.GENERIC_ERROR;
        if (discoveryFailure == DGTagDiscoveryError.gpsOff) {
            discoveryError = DiscoveryError.GPS_OFF;
        } else if (discoveryFailure == DGTagDiscoveryError.bleOff) {
            discoveryError = DiscoveryError.BT_OFF;
        } else if (discoveryFailure == DGTagDiscoveryError.connectionPermissionNotGranted) {
            discoveryError = DiscoveryError.DISCOVERY_FAILED;
        } else if (discoveryFailure == DGTagDiscoveryError.locationMissing) {
            discoveryError = DiscoveryError.LOCATION_MISSING;
        }
        TagErrorState tagErrorState = new TagErrorState(discoveryError);
        state.getScanningState().setValue(tagErrorState);
    }

    @Override
    public DGTCrashLocationInfo didDownload(DGTagCrashProfileEvent profileEvent, DGTag tag) {
        AppLogger.logger.debug("DGTAG didDownload");

        TagInfo tagInfo = buildTagInfo(tag, null);
        // Collects the profile header and calibration values as a record that is serialized to the
        // JSON payload sent with the sensing event.
        ProfileEventExtra profileEventExtra = new ProfileEventExtra(
                profileEvent.getCrashType(),
                profileEvent.getEventId(),
                profileEvent.getHundredthsSecond(),
                profileEvent.getMaxAccelerationModule(),
                profileEvent.getTimestamp(),
                profileEvent.getDgTagCalibrationStatus().getCalCosB(),
                profileEvent.getDgTagCalibrationStatus().getCalCosG(),
                profileEvent.getDgTagCalibrationStatus().getCalSinB(),
                profileEvent.getDgTagCalibrationStatus().getCalSinG(),
                profileEvent.getDgTagCalibrationStatus().getCalStatus(),
                profileEvent.getDgTagCalibrationStatus().getCalUpDown());

        String payloadJson = this.serializer.toJson(profileEventExtra);
        long tsMs = profileEvent.getTimestamp() * 1000L;
        long nowMs = System.currentTimeMillis();
        // Crash profiles use the same 10-minute live window as behaviour and trip events.
        boolean isRecent = (nowMs - tsMs) < 600000;

        STCrashType type = toStCrashType(profileEvent.getCrashType());

        // The calibration values are cast to int before they go into the sensing model, while the
        // JSON payload keeps them as the tag reported them. Each profile sample is mapped to an
        // STProfileSample in the same order.
        STCrashProfileEvent crash = new STCrashProfileEvent(
                type,
                profileEvent.getEventId(),
                profileEvent.getTimestamp() * 1000L,
                profileEvent.getDgTagCalibrationStatus().getCalStatus(),
                profileEvent.getMaxAccelerationModule(),
                (int) profileEvent.getDgTagCalibrationStatus().getCalUpDown(),
                (int) profileEvent.getDgTagCalibrationStatus().getCalCosB(),
                (int) profileEvent.getDgTagCalibrationStatus().getCalSinB(),
                (int) profileEvent.getDgTagCalibrationStatus().getCalCosG(),
                (int) profileEvent.getDgTagCalibrationStatus().getCalSinG(),
                CollectionsKt.map(profileEvent.getProfileSamplesArray(), sample -> new STProfileSample(
                        sample.getIndex(),
                        sample.getXAcc(),
                        sample.getYAcc(),
                        sample.getZAcc(),
                        sample.getTimestamp())),
                tagInfo,
                payloadJson,
                UUID.randomUUID().toString());

        // Live profiles are validated synchronously, and the crash locations the sensing API
        // returns go back to the tag.
        if (isRecent) {
            LsdkResult<STValidatedCrash> result = this.sensing.validateCrash(crash);
            if (result instanceof LsdkResult.Success) {
                STValidatedCrash validatedCrash = ((LsdkResult.Success<STValidatedCrash>) result).getValue();
                AppLogger.logger.debug("validateCrash SUCCESS");

                // When there is no climax position, the whole result is null, even if a position
                // list exists.
                STTagCrashLocationInfo locs = validatedCrash.getLocations();
                DGTagEventLocation climax = convertLocation(locs != null ? locs.getPositionClimax() : null);
                if (climax == null) {
                    return null;
                }

                STTagCrashLocationInfo locs2 = validatedCrash.getLocations();

                // Positions that convert to null are dropped by mapNotNull. When the list itself
                // is absent, the method returns null instead of an empty list.
                List<DGTagEventLocation> samples = locs2 != null && locs2.getPositionList() != null ? CollectionsKt.toMutableList(
                        CollectionsKt.mapNotNull(locs2.getPositionList(), TagSdkDelegate::convertLocation)) : null;

                if (samples == null) {
                    return null;
                }

                return new DGTCrashLocationInfo(climax, samples);
            } else if (result instanceof LsdkResult.Error) {
                String errorMessage = ((LsdkResult.Error) result).getMessage();
                AppLogger.logger.error(((LsdkResult.Error) result).getException(),
                        "validateCrash FAILED: " + errorMessage);
            }
        } else {
            // Historical profiles are recorded, but the validated value is not used, and the
            // method falls through to return null.
            LsdkResult<STValidatedCrash> result = this.sensing.logHistoricalCrashProfile(crash);
            if (result instanceof LsdkResult.Success) {
                STValidatedCrash validated = ((LsdkResult.Success<STValidatedCrash>) result).getValue();
                AppLogger.logger.debug("logHistoricalCrashProfile SUCCESS");
            }
            if (result instanceof LsdkResult.Error) {
                String errorMessage = ((LsdkResult.Error) result).getMessage();
                AppLogger.logger.error(((LsdkResult.Error) result).getException(),
                        "logHistoricalCrashProfile FAILED: " + errorMessage);
            }
        }
        return null;
    }

    @Override
    public void didManualReconnectionRequiredFor(DGTag dgTag) {
        AppLogger.logger.debug("DGTAG didManualReconnectionRequiredFor");
        // The logger runs in the background, while the connection state changes right away to a
        // manual-disconnection error tied to this tag.
        ManualReconnectionLogger handler = new ManualReconnectionLogger(this, dgTag);
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.run(launchContinuation));
        ErrorState errorState = new ErrorState(new ManualDisconnectionState(), dgTag);
        this.state.getConnectionState().setValue(errorState);
    }

    @Override
    public void didPairingError(DGTagPairError pairError) {
        AppLogger.logger.debug("DGTAG didPairingError: " + pairError.name());
        DgTagController state = this.state;
        // The waiting pairing caller is failed first. The UI error state set below carries no tag.
        Continuation continuation = state.pairingContinuation;
        if (continuation != null) {
            DgTagController.resumeSafely(new LsdkResult.Error("tag pairing failure: " + pairError, null, null), continuation);
        }

        // Only pairing-in-progress, GPS-off and Bluetooth-off get their own states. Every other
        // pairing error becomes PairFailedState, which carries the enum name, for example the name
        // of a timeout error.
        Components error;
        if (pairError == DGTagPairError.pairingInProgress) {
            error = new PairingInProgressState();
        } else if (pairError == DGTagPairError.gpsOff) {
            error = new GpsOffState();
        } else if (pairError == DGTagPairError.bleOff) {
            error = new BtOffState();
        } else {
            error = new PairFailedState(pairError.name());
        }
        ErrorState errorState = new ErrorState(error, null);
        state.getConnectionState().setValue(errorState);
    }

    @Override
    public void didPairingSuccessFor(DGTag tag) {
        AppLogger.logger.debug("DGTAG didPairingSuccessFor");
        DgTagController state = this.state;
        // savePairedTag is called before the waiting caller resumes, and before the background
        // handler is launched.
        state.savePairedTag(tag);
        Continuation continuation = state.pairingContinuation;
        if (continuation != null) {
            // The pairing caller receives the serial number, PIN and bundle id of the paired tag.
            TagConfiguration tagConfiguration = new TagConfiguration(tag.getSerial_number(), tag.getPin(), tag.getBundleId());
            DgTagController.resumeSafely(new LsdkResult.Success<>(tagConfiguration), continuation);
        }
        PairingSuccessHandler handler = new PairingSuccessHandler(this, tag);
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.run(launchContinuation));
    }

    @Override
    public DGTagEventLocation didTamperingDetectedFor(DGTag tag, final DGTagTamperingType type) {
        AppLogger.logger.debug("DGTAG didTamperingDetectedFor, type=" + type);

        TagInfo tagInfo = buildTagInfo(tag, null);

        TamperEventReporter handler = new TamperEventReporter(this, type, tagInfo);
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.report(launchContinuation));

        return null;
    }

    @Override
    public DGTagEventLocation didTripStatusChange(DGTTripStatus status, DGTag tag) {
        AppLogger logger = AppLogger.logger;
        logger.debug("DGTAG didTripStatusChange: " + status);
        // Like didConnect, this drops the status change, and only logs an exception, when the
        // sensing API is not started.
        if (!this.sensing.isStarted()) {
            logger.logException(new IllegalStateException("didTripStatusChange called but lsdk is not started"));
            return null;
        }
        TagInfo tagInfo = buildTagInfo(tag, String.valueOf(status.getTrip_id()));
        String payloadJson = this.serializer.toJson(status);
        // The live check uses the status's last update time in seconds, and the same millisecond
        // value becomes the trigger timestamp.
        long timestampMs = status.getLastUpdateTimestamp() * 1000L;
        boolean isRecent = System.currentTimeMillis() - timestampMs < 600000;
        // A trigger of type TAG with the DEFAULT source, carrying the status serialized as JSON.
        // The handler receives isRecent so it can choose between the live and historical paths.
        TripTrigger trigger = new TripTrigger(TripTrigger.TripTriggerType.TAG, tagInfo, timestampMs, TripTrigger.TripTriggerSource.DEFAULT, payloadJson);
        TripStatusChangeAction handler = new TripStatusChangeAction(isRecent, this, tagInfo, status, trigger);
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.run(launchContinuation));
        return null;
    }

    @Override
    public void onDgTagSdkInitialized() {
        AppLogger.logger.debug("DGTAG onDgTagSdkInitialized");
        this.state.getClass();
    }

    @Override
    public void onDgTagSdkStatusChanged(DGTagSdkStatus sdkStatus) {
        AppLogger.logger.debug("DGTAG onDgTagSdkStatusChanged " + sdkStatus);
        DgTagSdkStatusAction handler = new DgTagSdkStatusAction(this, sdkStatus);
        CoroutineLauncher.INSTANCE.launch(this.scope, null, null, (launchScope, launchContinuation) -> handler.run(launchContinuation));
    }

    @Override
    public void crashProfileProgressDidChange(float progress, int crashId, DGTag tag) {
        AppLogger.logger.debug("DGTAG crashProfileProgressDidChange crashId=" + crashId + ", progress=" + progress);
    }

    @Override
    public void didButtonPressed(DGTag tag, DGTagButtonPressType pressType) {
        AppLogger.logger.debug("DGTAG didButtonPressed");
    }

    @Override
    public void didReadConfiguration(DGTagConfigurationType configurationType, DGTag tag, Object obj, DGTagError tagError) {
        AppLogger.logger.debug("DGTAG didReadConfiguration");
    }

    @Override
    public DGTagEventLocation didSetConfiguration(DGTag tag, DGTagConfigurationType configurationType, Long firstValue, Long secondValue, DGTagRWError rwError) {
        AppLogger.logger.debug("DGTAG didSetConfiguration");
        return null;
    }

    @Override
    public void didUpdateAcceleration(DGTagRunningData runningData, DGTag tag) {
        AppLogger.logger.debug("DGTAG didUpdateAcceleration");
    }
}
