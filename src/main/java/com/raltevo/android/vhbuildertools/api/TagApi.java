package com.raltevo.android.vhbuildertools.api;

import com.raltevo.android.vhbuildertools.coroutines.HomeViewModelContinuation;
import com.raltevo.android.vhbuildertools.coroutines.HomeViewModelJobContinuation;

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionLogRequest;

import kotlin.coroutines.Continuation;

public interface TagApi {

    /**
     * registerTag and updateTag take only the tag name and a continuation-typed argument; only
     * postLastPositionLog sends a request body.
     */
    Object registerTag(final String tagName, final HomeViewModelJobContinuation registerTagRequest);

    Object updateTag(final String tagName, final HomeViewModelContinuation updateTagRequest);

    Object postLastPositionLog(
        final String tagName,
        final TagLastPositionLogRequest lastPositionLog,
        final Continuation continuation);
}
