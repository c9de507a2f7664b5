package com.raltevo.android.vhbuildertools.apiinternal;

import com.raltevo.android.vhbuildertools.certs.ConnectionResultHolder;
import com.raltevo.android.vhbuildertools.validation.ViewModelScopes;

/**
 * Holds a connection result together with an error code.
 */
public final class ErrorHolder {

    public final ConnectionResultHolder result;

    public final int errorCode;
    public ErrorHolder(ConnectionResultHolder result, int errorCode) {
        // result must be non-null; errorCode is not range-checked.
        ViewModelScopes.checkNotNull(result);
        this.result = result;
        this.errorCode = errorCode;
    }
}
