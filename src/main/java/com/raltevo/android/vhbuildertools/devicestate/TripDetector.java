package com.raltevo.android.vhbuildertools.devicestate;

import com.raltevo.android.vhbuildertools.sync.PermissionedFeature;

import kotlin.coroutines.Continuation;

public interface TripDetector extends PermissionedFeature {
    /**
     * Follows the Kotlin suspend convention and may return COROUTINE_SUSPENDED.
     */
    Object checkTransition(Continuation continuation);

    void clear();
}
