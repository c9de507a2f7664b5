package com.raltevo.android.vhbuildertools.api;

import com.raltevo.android.vhbuildertools.coroutines.TagRecoveryLambda;
import com.raltevo.android.vhbuildertools.coroutines.TagViewModelContinuation;

import eu.obvavik.lsdk.sampleapp.network.model.tag.UpdateTagPairingStatus;

import kotlin.coroutines.Continuation;

public interface TagPairingApi {

    /**
     * All three address a pairing by userId, then tagPairingId. Swapping these two Strings still
     * compiles.
     */
    Object getPairing(
        final String userId,
        final String tagPairingId,
        final Continuation continuation);

    /**
     * tagPairing is passed as a plain String, not a typed request.
     */
    Object createPairing(
        final String userId,
        final String tagPairingId,
        final String tagPairing,
        final TagRecoveryLambda continuation);

    Object updatePairingStatus(
        final String userId,
        final String tagPairingId,
        final UpdateTagPairingStatus status,
        final TagViewModelContinuation continuation);
}
