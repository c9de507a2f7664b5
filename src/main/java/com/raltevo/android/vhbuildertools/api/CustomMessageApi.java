package com.raltevo.android.vhbuildertools.api;

import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType;

import com.raltevo.android.vhbuildertools.messaging.LoadMessageContinuation;
import com.raltevo.android.vhbuildertools.messaging.MarkReceivedContinuation;

public interface CustomMessageApi {

    /**
     * The last parameter is the caller's continuation, typed as a specific class here instead of
     * Continuation.
     */
    Object sendMessage(final String messageUuid, final LoadMessageContinuation loadMessageContinuation);

    Object sendCustomAction(final String messageUuid, final CustomActionType type, final MarkReceivedContinuation markReceivedContinuation);
}
