/*
 * Background task that forwards one of three measurement-service calls, picked by a kind code that
 * its constructor sets: fetch the maximum user properties for a string, report an activity as
 * created with an optional saved bundle, or report an activity's saved instance state. The untyped
 * fields source, payload and callback are cast back in run() by kind, so each constructor must
 * pair with its own case. On failure only kind 0 tells its receiver, by passing null.
 */
package com.raltevo.android.vhbuildertools.config2;

import android.app.Activity;
import android.os.Bundle;
import com.raltevo.android.vhbuildertools.common.ViewModelScopes;
import com.raltevo.android.vhbuildertools.lifecycle.ActivityCallbacks;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class DispatchTask extends BackgroundTask {
    public final int kind;
    public final Object source;
    public final Object payload;
    public final Object callback;

    public DispatchTask(MeasurementClient client, String str, BundleReceiver resultCallback) {
        super(client, true);
        this.kind = 0;
        this.source = client;
        this.payload = str;
        this.callback = resultCallback;
    }

    public DispatchTask(ActivityCallbacks callbacks, Bundle bundle, Activity activity) {
        // The callbacks object is kept, rather than only its client, so run() reads the service
        // through it when the task runs.
        super((MeasurementClient) callbacks.client, true);
        this.kind = 1;
        this.source = callbacks;
        this.payload = bundle;
        this.callback = activity;
    }

    public DispatchTask(ActivityCallbacks callbacks, Activity activity, BundleReceiver resultCallback) {
        super((MeasurementClient) callbacks.client, true);
        this.kind = 2;
        this.source = callbacks;
        this.payload = activity;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        // Kind 2 is handled by the default branch.
        switch (this.kind) {
            case 0:
                MeasurementService service = ((MeasurementClient) this.source).service;
                // The service is read when the task runs, not when it is built, and is checked
                // non-null before use.
                ViewModelScopes.checkNotNull(service);
                service.getMaxUserProperties((String) this.payload, (BundleReceiver) this.callback);
                return;
            case 1:
                Bundle bundle = null;
                // Only the screen_service entry is carried over, and only when its value is itself
                // a Bundle: a null payload sends null, and a payload without a usable entry sends
                // an empty bundle.
                if (((Bundle) this.payload) != null) {
                    bundle = new Bundle();
                    if (((Bundle) this.payload).containsKey("com.google.app_measurement.screen_service")) {
                        Object obj = ((Bundle) this.payload).get("com.google.app_measurement.screen_service");
                        if (obj instanceof Bundle) {
                            bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                        }
                    }
                }
                MeasurementService createdService = ((MeasurementClient) ((ActivityCallbacks) this.source).client).service;
                ViewModelScopes.checkNotNull(createdService);
                createdService.onActivityCreated(ObjectWrapper.wrap((Activity) this.callback), bundle, this.timestamp);
                return;
            default:
                MeasurementService saveService = ((MeasurementClient) ((ActivityCallbacks) this.source).client).service;
                ViewModelScopes.checkNotNull(saveService);
                saveService.onActivitySaveInstanceState(ObjectWrapper.wrap((Activity) this.payload), (BundleReceiver) this.callback, this.timestamp);
                return;
        }
    }

    @Override
    public final void fail() {
        switch (this.kind) {
            // Kind 0 answers its receiver with null so the waiting side still gets a reply; kinds
            // 1 and 2 do nothing on failure.
            case 0:
                ((BundleReceiver) this.callback).onBundleReceived(null);
                return;
            default:
                return;
        }
    }
}
