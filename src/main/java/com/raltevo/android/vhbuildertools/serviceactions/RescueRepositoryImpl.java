package com.raltevo.android.vhbuildertools.serviceactions;

import com.raltevo.android.vhbuildertools.api.RescueApi;
import com.raltevo.android.vhbuildertools.logging.ApiCallKt;
import com.raltevo.android.vhbuildertools.ni.DispatchLambda;
import com.raltevo.android.vhbuildertools.api2.BodyguardApi;

import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest;

import kotlin.coroutines.Continuation;

public final class RescueRepositoryImpl implements RescueApi {
	public final BodyguardApi api;
	public RescueRepositoryImpl(BodyguardApi api) { this.api = api; }
	/**
	 * The result goes through mapApiResult with DispatchLambda.MAPPER; k is the caller's coroutine
	 * continuation.
	 */
	@Override public Object requestBodyguard(String c, BodyguardRequest r, Continuation k) {
		return ApiCallKt.mapApiResult(DispatchLambda.MAPPER, new SubmitRequestLambda(this, c, r, null), k);
	}
	/**
	 * Cancel uses apiCall directly, so its result is not passed through the mapper.
	 */
	@Override public Object cancelBodyguard(String c, Continuation k) {
		return ApiCallKt.apiCall(new ServiceCallLambda(this, c, null), k);
	}
}
