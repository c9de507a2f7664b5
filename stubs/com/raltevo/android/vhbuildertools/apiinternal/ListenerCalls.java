/*
 * Play services base's RegistrationMethods.Builder (served, its fields obfuscated) under the release
 * build's name: a plain stand-in with the two calls apiinternal.GetServiceCall invokes, each a
 * ServiceCallback.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

public final class ListenerCalls {
    public Object registerCall;
    public Object unregisterCall;
}
