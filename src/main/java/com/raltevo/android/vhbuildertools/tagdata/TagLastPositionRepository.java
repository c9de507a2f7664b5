/*
 * Implements TagApi over a TagPositionApi: each method wraps the call in a small lambda object
 * holding this repository and the arguments, and hands it to an ApiCallKt helper along with the
 * Kotlin continuation. Results come back as whatever those helpers return, suspend-style.
 */
package com.raltevo.android.vhbuildertools.tagdata;

import com.raltevo.android.vhbuildertools.api.TagApi;
import eu.obvavik.lsdk.api.NoValue;
import com.raltevo.android.vhbuildertools.logging.ApiCallKt;
import com.raltevo.android.vhbuildertools.api2.TagPositionApi;

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionLogRequest;

import kotlin.coroutines.Continuation;

public final class TagLastPositionRepository implements TagApi {

    public final TagPositionApi repository;

    public TagLastPositionRepository(TagPositionApi repository) {
        this.repository = repository;
    }

    @Override // com.raltevo.android.vhbuildertools.api.TagApi
    public final Object postLastPositionLog(String str, TagLastPositionLogRequest tagLastPositionLogRequest, Continuation continuation) {
        // The success payload is discarded and mapped to NoValue.INSTANCE, so callers learn only
        // success or failure.
        return ApiCallKt.mapApiResult((kotlin.jvm.functions.Function1<Object, Object>) unit -> NoValue.INSTANCE, new PostLastPositionLambda(this, str, tagLastPositionLogRequest), continuation);
    }

    @Override // com.raltevo.android.vhbuildertools.api.TagApi
    public final Object updateTag(String str, Continuation continuation) {
        // Unlike postLastPositionLog, the result of apiCall is returned without mapping.
        return ApiCallKt.apiCall(new FetchPositionLambda(this, str), continuation);
    }

    @Override // com.raltevo.android.vhbuildertools.api.TagApi
    public final Object registerTag(String str, Continuation continuation) {
        // Same pattern as updateTag, with a different lambda carrying the tag string.
        return ApiCallKt.apiCall(new FetchTagLambda(this, str), continuation);
    }
}
