/*
 * A task-based call that registers a listener with the client or unregisters one, and tells the
 * connection which features that listener needs and whether missing ones auto-resolve.
 * Registrations live in the connection's registrations map, keyed by ListenerKey. doExecute stores
 * the holder after a register call and removes it before an unregister call. Feature and
 * auto-resolve answers for an unregister therefore depend on the registration still being in that
 * map.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.Feature;
import com.raltevo.android.vhbuildertools.synctrip.Pending;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Type 0 registers a listener; any other type unregisters the listener with the given key.
 */
public final class GetServiceCall extends TaskApiCall {

    /**
     * Unregister form: feature id 4, type 1, and the target is the listener key.
     */
    public GetServiceCall(
            ListenerKey listenerKey,
            TaskCompletionSource source) {
        super(4, source);
        this.type = 1;
        this.target = listenerKey;
    }

    /**
     * Register form: feature id 3, type 0, and the target is the registration holder.
     */
    public GetServiceCall(
            RegistrationHolder holder,
            TaskCompletionSource source) {
        super(3, source);
        this.type = 0;
        this.target = holder;
    }

    /**
     * Nothing is recorded in the Pending holder. The outcome reaches callers only through the
     * completion source.
     */
    @Override
    public final void setResultCallback(
           final Pending holder, boolean fail) {
    }
    public final int type;
    public final Object target;

    @Override
    public final boolean shouldAutoResolve(ApiConnection client) {
        Object target = this.target;
        switch (type) {
            case 0:
                return ((RegistrationHolder) target).holder.supportsLegacyRegistration;
            default:
                // For an unregister, the answer comes from the stored registration, and an unknown
                // key gives false.
                RegistrationHolder holder = (RegistrationHolder) client.registrations.get((ListenerKey) target);
                return holder != null && holder.holder.supportsLegacyRegistration;
        }
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiConnection client) {
        Object target = this.target;
        switch (type) {
            case 0:
                Feature[] flags = (Feature[]) ((RegistrationHolder) target).holder.features;
                return flags;
            default:
                RegistrationHolder holder = (RegistrationHolder) client.registrations.get((ListenerKey) target);
                // An unknown key yields null, meaning no features are required.
                return holder == null ? null : (Feature[]) holder.holder.features;
        }
    }

    @Override
    public final void doExecute(ApiConnection client) throws RemoteException {
        int type = this.type;
        Object target = this.target;
        TaskCompletionSource callback = this.callbacks;
        RegistrationHolder holder;
        switch (type) {
            case 0: {
                holder = (RegistrationHolder) target;
                ListenerRegistration registration = holder.holder;
                // Runs the registration's register call on the client, which completes the shared
                // completion source.
                Api.Client apiClient = client.client;
                ((ServiceCallback) ((ListenerCalls) registration.response).registerCall).invoke(apiClient, callback);
                ListenerKey key = holder.holder.listenerHolder.key;
                // The holder is stored only when the listener holder still has a key. With a null
                // key there is no entry to unregister later.
                if (key != null) {
                    client.registrations.put(key, holder);
                }
                break;
            }
            default: {
                // Removing the entry first means a second unregister for the same key finds
                // nothing and completes with FALSE instead of calling the client again.
                holder = (RegistrationHolder) client.registrations.remove((ListenerKey) target);
                if (holder != null) {
                    Api.Client apiClient = client.client;
                    ((ServiceCallback) ((ListenerCalls) holder.listenerKey.unregisterCalls).unregisterCall).invoke(apiClient, callback);
                    // Clearing listener and key detaches the holder, so it no longer refers to the
                    // old listener.
                    ListenerHolder listenerHolder = holder.holder.listenerHolder;
                    listenerHolder.listener = null;
                    listenerHolder.key = null;
                } else {
                    callback.setResult(Boolean.FALSE);
                }
            }
        }
    }

}
