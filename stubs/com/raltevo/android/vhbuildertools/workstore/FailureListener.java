/*
 * Play services base's UnregisterListenerMethod (served, its fields obfuscated) under the release
 * build's name: a plain stand-in with the calls (an apiinternal.ListenerCalls) whose unregister
 * apiinternal.GetServiceCall invokes.
 */
package com.raltevo.android.vhbuildertools.workstore;

public abstract class FailureListener {
    public Object unregisterCalls;
}
