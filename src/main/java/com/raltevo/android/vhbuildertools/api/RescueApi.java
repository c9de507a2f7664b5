package com.raltevo.android.vhbuildertools.api;

import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest;

import kotlin.coroutines.Continuation;

public interface RescueApi {

    /**
     * cancelBodyguard needs only vhaId, while requestBodyguard also sends a body.
     */
    Object requestBodyguard(final String vhaId, final BodyguardRequest body, final Continuation continuation);

    Object cancelBodyguard(final String vhaId, final Continuation continuation);
}
