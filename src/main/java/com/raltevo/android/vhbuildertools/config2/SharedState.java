/*
 * Holds process-wide statics: a public volatile logger factory handle that starts as
 * DefaultFactoryHandle.INSTANCE and can be replaced, and a shared lock object.
 */
package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.provider.DefaultFactoryHandle;
import com.raltevo.android.vhbuildertools.provider.FactoryHandle;

public abstract class SharedState {
    public static volatile FactoryHandle loggerFactory = DefaultFactoryHandle.INSTANCE;

    public static final Object lock = new Object();
}
