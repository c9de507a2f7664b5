/*
 * Runs a still-timeout check, but only when the trip detection mode is TRANSITION. It reports the
 * TRIP_TIMEOUT feature with empty required and optional permission sets, and its clear does
 * nothing. In TRANSITION mode, checkTransition delegates to StillTimeoutChecker.checkStillTimeout;
 * in any other mode it finishes at once. Either way it returns Unit, unless the check suspends.
 */
package com.raltevo.android.vhbuildertools.devicestate;

import eu.obvavik.lsdk.api.models.LsdkFeature;
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.raltevo.android.vhbuildertools.core.TripDetectionSettings;
import com.raltevo.android.vhbuildertools.sync.StillTimeoutChecker;

public final class TripDetectorImpl implements TripDetector {
    public final StillTimeoutChecker detector;
    public final Set optionalPermissions;
    public final Set requiredPermissions;
    public final LsdkFeature feature = LsdkFeature.TRIP_TIMEOUT;

    public TripDetectorImpl(StillTimeoutChecker stillTimeoutChecker) {
        this.detector = stillTimeoutChecker;
        // Both sets are empty, so this feature asks for no permissions.
        this.requiredPermissions = SetsKt.emptySet();
        this.optionalPermissions = SetsKt.emptySet();
    }

    @Override // com.raltevo.android.vhbuildertools.sync.PermissionedFeature
    public final LsdkFeature getFeature() {
        return this.feature;
    }

    @Override // com.raltevo.android.vhbuildertools.sync.PermissionedFeature
    public final Set getRequiredPermissions() {
        return this.requiredPermissions;
    }

    @Override // com.raltevo.android.vhbuildertools.sync.PermissionedFeature
    public final Set getOptionalPermissions() {
        return this.optionalPermissions;
    }

    @Override // com.raltevo.android.vhbuildertools.devicestate.TripDetector
    public final Object checkTransition(Continuation continuation) {
        StillTimeoutChecker stillTimeoutChecker = this.detector;
        // The getClass() call throws if detector is null, before the mode is read.
        stillTimeoutChecker.getClass();
        Object result;
        if ((TripDetectionSettings.getTripDetectionMode() == LsdkTripDetectionMode.TRANSITION ? 1 : 0) == 0) {
            result = Unit.INSTANCE;
        } else {
            result = stillTimeoutChecker.checkStillTimeout(continuation);
            // Any non-suspended result from the checker is dropped and replaced with Unit.
            // COROUTINE_SUSPENDED passes through, so the caller's coroutine suspends and is later
            // resumed through continuation.
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                result = Unit.INSTANCE;
            }
        }
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override // com.raltevo.android.vhbuildertools.devicestate.TripDetector
    public final void clear() {
    }
}
