/*
 * Play services measurement's default factory handle (not served), config2/SharedState's first
 * loggerFactory: a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.provider;

public final class DefaultFactoryHandle implements FactoryHandle {
    public static final DefaultFactoryHandle INSTANCE = new DefaultFactoryHandle();

    private DefaultFactoryHandle() {
    }
}
