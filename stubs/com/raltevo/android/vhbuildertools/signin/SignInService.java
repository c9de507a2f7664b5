/*
 * Play services base's sign-in client (obfuscated `zae` in the served jar) under the release
 * build's name: a plain stand-in with the two calls apiinternal.SignInClient makes on it.
 */
package com.raltevo.android.vhbuildertools.signin;

import com.raltevo.android.vhbuildertools.apiinternal.SignInClient;

public interface SignInService {
    void connect(SignInClient callbacks);

    void disconnect();
}
