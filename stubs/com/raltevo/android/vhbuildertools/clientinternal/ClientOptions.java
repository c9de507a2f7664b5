/*
 * Play services base's ClientSettings (its fields obfuscated in the served jar) under the release
 * build's name: a plain stand-in with the scopes apiinternal.SignInClient reads.
 */
package com.raltevo.android.vhbuildertools.clientinternal;

import java.util.Set;

public final class ClientOptions {
    public final Set scopes;

    public ClientOptions(Set scopes) {
        this.scopes = scopes;
    }
}
