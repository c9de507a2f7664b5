package com.raltevo.android.vhbuildertools.sync;

import eu.obvavik.lsdk.api.models.ManagerLifecycle;

import kotlin.coroutines.Continuation;

/**
 * A lifecycle-scoped feature whose start and stop are suspend-style calls taking a Continuation.
 */
public interface TripManager extends PermissionedFeature {
    ManagerLifecycle getLifecycle();

    Object start(Continuation continuation);

    Object stop(Continuation continuation);
}
