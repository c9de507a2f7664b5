/*
 * An immutable bundle of three parts, all set at construction: a listener registration, a failure
 * listener whose unregister calls are used on unregistration, and a runnable.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

public final class RegistrationHolder {

    public final ListenerRegistration holder;
    public final com.raltevo.android.vhbuildertools.workstore.FailureListener listenerKey;
    public final Runnable unregisterTask;

    public RegistrationHolder(ListenerRegistration holder, com.raltevo.android.vhbuildertools.workstore.FailureListener listenerKey, Runnable unregisterTask) {
        this.holder = holder;
        this.listenerKey = listenerKey;
        this.unregisterTask = unregisterTask;
    }
}
