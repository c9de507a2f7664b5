package com.raltevo.android.tools.logging;

import com.raltevo.android.vhbuildertools.b2.u;

public final class MaskerLogger {

    /**
     * Created once under the name "GlaMasker". getLogger always returns this same instance.
     */
    public static final u logger = new u("GlaMasker");

    public static final u getLogger() {
        return logger;
    }
}
