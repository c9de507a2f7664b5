package com.raltevo.android.vhbuildertools.connectionstate;

/**
 * A stateless singleton; share INSTANCE instead of creating new ones.
 */
public final class NoOpState extends DiscoveryState {
    public static final NoOpState INSTANCE = new NoOpState();
}
