/*
 * Play services base's callback Handler (obfuscated in the served jar) under the release build's
 * name: apiinternal.SignInClient keeps it as its Handler, so a plain stand-in that is one.
 */
package com.raltevo.android.vhbuildertools.handlers;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }
}
