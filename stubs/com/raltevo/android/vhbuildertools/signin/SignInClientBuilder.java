/*
 * Play services base's sign-in client builder (obfuscated in the served jar) under the release
 * build's name: the one instance apiinternal.SignInClient keeps as its default, a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.signin;

import com.raltevo.android.vhbuildertools.apibuilder.ClientBuilder;

public final class SignInClientBuilder implements ClientBuilder {
    public static final SignInClientBuilder INSTANCE = new SignInClientBuilder();

    private SignInClientBuilder() {
    }
}
