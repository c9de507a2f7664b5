/*
 * Play services base's Api.AbstractClientBuilder for the sign-in client (obfuscated in the served
 * jar) under the release build's name: apiinternal.SignInClient only keeps it, so a plain stand-in
 * with no members.
 */
package com.raltevo.android.vhbuildertools.apibuilder;

public interface ClientBuilder {
}
