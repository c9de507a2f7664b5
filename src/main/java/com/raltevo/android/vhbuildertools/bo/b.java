/*
 * Maps a Route and Response to a Request; e1 holds okhttp's Authenticator.NONE.
 */
package com.raltevo.android.vhbuildertools.bo;

public interface b {
    public static final okhttp3.Authenticator e1 = okhttp3.Authenticator.NONE;

    okhttp3.Request g(okhttp3.Route source, okhttp3.Response input);
}
