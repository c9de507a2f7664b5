/*
 * Play services base's RegisterListenerMethod (served, its fields obfuscated `za*`) under the
 * release build's name: a plain stand-in with the fields apiinternal.GetServiceCall reads (the
 * listener's holder, the features the service must offer, whether missing ones are resolved, and the
 * register/unregister calls it was built from, a ListenerCalls).
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.Feature;

public abstract class ListenerRegistration {
    public ListenerHolder listenerHolder;
    public Feature[] features;
    public boolean supportsLegacyRegistration;
    public Object response;
}
