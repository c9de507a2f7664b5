/*
 * Play services location's current-location listener (obfuscated `zz*` in the served
 * play-services-location) under the release build's name: apiinternal.ListenerHolder only keeps it
 * as its listener, so a plain stand-in with no members.
 */
package com.raltevo.android.vhbuildertools.location;

public interface CurrentLocationCallback {
}
