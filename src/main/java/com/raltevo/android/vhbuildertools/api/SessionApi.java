package com.raltevo.android.vhbuildertools.api;

import kotlin.coroutines.Continuation;

public interface SessionApi {

    /**
     * Both calls take the same exp string ahead of the continuation.
     */
    Object refreshSession(final String exp, final Continuation continuation);

    Object endSession(final String exp, final Continuation continuation);
}
