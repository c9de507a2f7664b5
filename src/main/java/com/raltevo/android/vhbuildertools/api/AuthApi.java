/*
 * Declares the authentication calls as Kotlin suspend functions seen from Java: each method takes
 * its request plus a Continuation and returns Object, which under the coroutine convention is
 * either the finished value or a suspension marker. Each call resolves to an LsdkResult wrapping
 * its response type, and old-user recovery, login and session override all share LoginResponse.
 */
package com.raltevo.android.vhbuildertools.api;

import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest;
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest;
import eu.obvavik.lsdk.sampleapp.network.model.login.OverrideRequest;
import eu.obvavik.lsdk.sampleapp.network.model.login.RecoverOldUserRequest;

import eu.obvavik.lsdk.api.LsdkResult;
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpResponse;
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginResponse;

import kotlin.coroutines.Continuation;

public interface AuthApi {

    Object recoverOldUser(RecoverOldUserRequest request, final Continuation<? super LsdkResult<LoginResponse>> continuation);

    Object login(final LoginRequest loginRequest, final Continuation<? super LsdkResult<LoginResponse>> continuation);

    Object getOtp(GetOtpRequest request, final Continuation<? super LsdkResult<GetOtpResponse>> continuation);

    Object overrideSession(OverrideRequest request, final Continuation<? super LsdkResult<LoginResponse>> continuation);

    /**
     * Takes no request body and leaves the wrapped result type open, so callers get an LsdkResult
     * of unknown content.
     */
    Object logout(final Continuation<? super LsdkResult<?>> continuation);
}
