/*
 * Holds a constant zero; its static initializer also builds a ProtocolLimits with arguments 18 and
 * 0 and does not store it.
 */
package com.raltevo.android.vhbuildertools.batching;

import com.raltevo.android.vhbuildertools.protocol.ProtocolLimits;

public abstract class BatchingConstants {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        new ProtocolLimits(18, 0);
    }
}
