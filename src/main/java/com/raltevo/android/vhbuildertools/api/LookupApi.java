package com.raltevo.android.vhbuildertools.api;

import kotlin.coroutines.Continuation;

public interface LookupApi {

    /**
     * records is a single String, not a list.
     */
    Object lookup(final String records, final Continuation continuation);
}
