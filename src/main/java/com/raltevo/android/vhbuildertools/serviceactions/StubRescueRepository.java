/*
 * Implements RescueApi with fixed successful results, ignoring every argument and never
 * suspending. requestBodyguard returns the no-argument success from LsdkResult.Companion, and
 * cancelBodyguard returns a success wrapping BodyguardResponse(true).
 */
package com.raltevo.android.vhbuildertools.serviceactions;

import com.raltevo.android.vhbuildertools.api.RescueApi;

import eu.obvavik.lsdk.api.LsdkResult;
import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest;
import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardResponse;

import kotlin.coroutines.Continuation;

public final class StubRescueRepository implements RescueApi {
	@Override public Object requestBodyguard(String c, BodyguardRequest r, Continuation k) {
		return LsdkResult.Companion.Success();
	}
	@Override public Object cancelBodyguard(String c, Continuation k) {
		return new LsdkResult.Success<>(new BodyguardResponse(true));
	}
}
