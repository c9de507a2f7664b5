/*
 * Base for stackless runtime errors that carry a descriptor object of type a; each subclass
 * decides which object getDescriptor returns.
 */
package com.raltevo.android.vhbuildertools.errors;

import com.raltevo.android.vhbuildertools.exceptions.StacklessRuntimeException;
import com.raltevo.android.vhbuildertools.wf.a;

public abstract class BaseError extends StacklessRuntimeException {
    public BaseError(String str) {
        super(str);
    }

    /**
     * Reuses the wrapped exception's message and records that exception as the cause.
     */
    public BaseError(StacklessRuntimeException exception) {
        super(exception.getMessage(), exception);
    }

    public abstract a getDescriptor();
}
