/*
 * Play services base's listener delivery runnable (obfuscated in the served jar), kind 19 of the
 * release build's merged runnable, in no file: a small stand-in that hands the holder's listener to
 * the notifier on the holder's executor, or tells the notifier it failed once the listener is
 * cleared.
 */
package com.raltevo.android.vhbuildertools.dispatch;

import com.raltevo.android.vhbuildertools.apiinternal.ListenerHolder;
import com.raltevo.android.vhbuildertools.location.PendingIntentRequest;

public final class ExecutorTask implements Runnable {
    public final ListenerHolder holder;
    public final PendingIntentRequest notifier;
    // The merged runnable's kind; 19 is the only one ListenerHolder creates
    public final int kind;

    public ExecutorTask(ListenerHolder holder, PendingIntentRequest notifier, int kind) {
        this.holder = holder;
        this.notifier = notifier;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Read once: GetServiceCall's unregister may clear it on another thread.
        Object listener = holder.listener;
        if (listener == null) {
            notifier.onNotifyListenerFailed();
            return;
        }
        notifier.notifyListener(listener);
    }
}
