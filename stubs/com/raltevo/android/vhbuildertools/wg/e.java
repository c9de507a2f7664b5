/*
 * Stands in for Tealium's remote-commands config (RemoteCommandsConfig, as the copies' log lines name it;
 * Tealium is not served), the release build's wg.e, which the copies wg.{c,f,k} hand out and which no file
 * holds. No member of it is read: a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.wg;

public final class e {
}
