/*
 * Play services base's ApiKey (obfuscated in the served jar) under the release build's name: the
 * key apiinternal.ApiTelemetryReporter looks a connection up by, a plain stand-in with no members.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

public abstract class ApiKey {
}
