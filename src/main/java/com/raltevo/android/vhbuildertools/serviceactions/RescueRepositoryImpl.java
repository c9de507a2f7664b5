/*
 * Implements RescueApi by calling the held BodyguardApi through ApiCallKt helpers. Each method
 * packs this repository and its arguments into a lambda object and hands it to the helper with the
 * caller's Continuation. It returns the helper's result, following the Kotlin suspend-function
 * calling convention.
 */
package com.raltevo.android.vhbuildertools.serviceactions;

import com.raltevo.android.vhbuildertools.api.RescueApi;
import com.raltevo.android.vhbuildertools.logging.ApiCallKt;
import eu.obvavik.lsdk.api.NoValue;
import com.raltevo.android.vhbuildertools.api2.BodyguardApi;

import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest;

import kotlin.coroutines.Continuation;

public final class RescueRepositoryImpl implements RescueApi {
	public final BodyguardApi api;
	public RescueRepositoryImpl(BodyguardApi api) { this.api = api; }
	/**
	 * The result goes through mapApiResult, which turns its Unit into NoValue; k is the caller's coroutine
	 * continuation.
	 */
	@Override public Object requestBodyguard(String c, BodyguardRequest r, Continuation k) {
		return ApiCallKt.mapApiResult((kotlin.jvm.functions.Function1<Object, Object>) unit -> NoValue.INSTANCE, new SubmitRequestLambda(this, c, r), k);
	}
	@Override public Object cancelBodyguard(String c, Continuation k) {
		// Unlike requestBodyguard, the apiCall result is returned without mapping.
		return ApiCallKt.apiCall(new ServiceCallLambda(this, c), k);
	}
}
