package com.raltevo.android.vhbuildertools.messaging;

import com.raltevo.android.vhbuildertools.auth4.AuthStore;
import com.raltevo.android.vhbuildertools.api.SessionApi;

import eu.obvavik.lsdk.api.ISensingV3;
import eu.obvavik.lsdk.sampleapp.network.model.firebase.FirebaseNotificationExtra;

import kotlinx.coroutines.CoroutineScope;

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
     * The scope the messaging service launches this logger's jobs on.
     */
    public NotificationLogger(SyncFcmTokenManager store, AuthStore settings, SessionApi config, ISensingV3 sensing, CoroutineScope scope) {
        this.store = store;
        this.settings = settings;
        this.config = config;
        this.sensing = sensing;
        this.scope = scope;
    }

    /**
     * Serialises extra with a new cd.n each call, then logs it under event. A suspension is passed
     * up so the coroutine resumes later, with the insert's result (so callers take any value, not
     * Unit); otherwise Unit is returned and the insert's result is dropped.
     */
    public final Object logNotificationEvent(String event, FirebaseNotificationExtra extra, Continuation<? super Object> continuation) {
        String content = new com.google.gson.Gson().toJson(extra);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (sensing.insertAppLogEvent(event, content, continuation) == suspended) {
            return suspended;
        } else {
            return Unit.INSTANCE;
        }
    }

    /** The silent push's job, run on [scope] by the messaging service: the notification marked received. */
    public final Object uploadSilentPush(String notificationId, Continuation<? super Unit> continuation) {
        return new SilentPushUploadLambda(this, notificationId).invoke(scope, continuation);
    }

    /** A new token's job, run on [scope] by the messaging service: the device's FCM token uploaded. */
    public final Object uploadFcmToken(Continuation<? super Unit> continuation) {
        return new FcmTokenUploadLambda(this).invoke(scope, continuation);
    }
}
