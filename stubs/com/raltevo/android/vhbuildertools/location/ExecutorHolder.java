/*
 * Play services location's executor for current-location callbacks (obfuscated in the served
 * play-services-location) under the release build's name: apiinternal.ListenerHolder delivers
 * through it, so a plain stand-in that is an Executor.
 */
package com.raltevo.android.vhbuildertools.location;

import java.util.concurrent.Executor;

public interface ExecutorHolder extends Executor {
}
