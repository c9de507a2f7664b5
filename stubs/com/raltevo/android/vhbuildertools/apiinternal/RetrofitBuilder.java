/*
 * Play services base's sign-in failure callback (obfuscated `zacs` in the served jar) under the
 * release build's name: a plain stand-in with the report apiinternal.SignInClient and DisconnectTask
 * make.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.ConnectionResult;

public interface RetrofitBuilder {
    void reportFailure(ConnectionResult connectionResult);
}
