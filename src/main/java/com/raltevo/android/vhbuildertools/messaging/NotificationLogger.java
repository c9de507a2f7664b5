package com.raltevo.android.vhbuildertools.messaging;

import kotlinx.coroutines.CoroutineScope;
import com.raltevo.android.vhbuildertools.auth4.AuthStore;
import com.raltevo.android.vhbuildertools.api.SessionApi;

import eu.obvavik.lsdk.api.ISensingV3;
import eu.obvavik.lsdk.sampleapp.network.model.firebase.FirebaseNotificationExtra;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class NotificationLogger {
    public final SyncFcmTokenManager store;
    public final AuthStore settings;
    public final SessionApi config;
    public final ISensingV3 sensing;
    public final CoroutineScope scope;

    /**
     * The qn.e scope is stored in an i0 field, so the argument must be usable as an i0.
     */
    public NotificationLogger(SyncFcmTokenManager store, AuthStore settings, SessionApi config, ISensingV3 sensing, com.raltevo.android.vhbuildertools.qn.e scope) {
        this.store = store;
        this.settings = settings;
        this.config = config;
        this.sensing = sensing;
        this.scope = scope;
    }

    /**
     * Serialises extra with a new cd.n each call, then logs it under event. A suspension is passed
     * up so the coroutine resumes later; otherwise Unit is returned and the insert's result is
     * dropped.
     */
    public static final Object logNotificationEvent(NotificationLogger logger, String event, FirebaseNotificationExtra extra, Continuation continuation) {
        String content = (new com.raltevo.android.vhbuildertools.cd.n()).f(extra);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (logger.sensing.insertAppLogEvent(event, content, continuation) == suspended) {
            return suspended;
        } else {
            return Unit.INSTANCE;
        }
    }
}
