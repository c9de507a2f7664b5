/*
 * Holds a listener together with the executor its callbacks run on and the key that identifies its
 * registration. notifyListener wraps a PendingIntentRequest in an ExecutorTask and runs it on that
 * executor. The listener and key are volatile because they may be cleared on another thread, as
 * GetServiceCall does on unregister.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.Looper;

import com.raltevo.android.vhbuildertools.dispatch.ExecutorTask;
import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import com.raltevo.android.vhbuildertools.location.CurrentLocationCallback;
import com.raltevo.android.vhbuildertools.location.ExecutorHolder;
import com.raltevo.android.vhbuildertools.location.PendingIntentRequest;
import com.raltevo.android.vhbuildertools.sync.LocationResultCallback;
import com.raltevo.android.vhbuildertools.common.ViewModelScopes;

import java.util.concurrent.Executor;

public final class ListenerHolder {

    public final Executor executor;
    public volatile Object listener;
    public volatile ListenerKey key;

    /**
     * Looper form: callbacks run through a HandlerExecutor for the looper. A null listener throws
     * NullPointerException, and the type string must be non-empty.
     */
    public ListenerHolder(
            Looper looper, LocationResultCallback listener, String listenerType) {
        executor = new HandlerExecutor(looper);
        if (listener == null) {
            throw new NullPointerException("Listener must not be null");
        }
        this.listener = listener;
        ViewModelScopes.checkNotEmpty(listenerType);
        key = new ListenerKey(listener, listenerType);
    }

    /**
     * Executor form: uses the given executor and builds the key with the fixed type
     * "GetCurrentLocation".
     */
    public ListenerHolder(CurrentLocationCallback listener, ExecutorHolder executor) {
        this.executor = executor;
        this.listener = listener;
        String type = "GetCurrentLocation";
        ViewModelScopes.checkNotEmpty(type);
        key = new ListenerKey(listener, type);
    }

    public final void notifyListener(PendingIntentRequest contract) {
        Runnable task = new ExecutorTask(this, contract, 19);
        executor.execute(task);
    }

}
