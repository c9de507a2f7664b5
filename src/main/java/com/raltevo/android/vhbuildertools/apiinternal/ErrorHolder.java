/*
 * An immutable pairing of a connection result with an integer error code. A null result is
 * rejected at construction.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Holds a connection result together with an error code.
 */
public final class ErrorHolder {

    public final ConnectionResult result;

    public final int errorCode;
    public ErrorHolder(ConnectionResult result, int errorCode) {
        Preconditions.checkNotNull(result);
        this.result = result;
        this.errorCode = errorCode;
    }
}
