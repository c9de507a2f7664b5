/*
 * Play services base's sign-in callbacks binder base (obfuscated in the served jar) under the
 * release build's name: apiinternal.SignInClient extends it and calls nothing of it, so a plain
 * stand-in with no members.
 */
package com.raltevo.android.vhbuildertools.signinbase;

public abstract class SignInServiceBase {
}
