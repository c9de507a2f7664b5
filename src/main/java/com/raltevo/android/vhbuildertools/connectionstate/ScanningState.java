package com.raltevo.android.vhbuildertools.connectionstate;

/**
 * A stateless singleton; callers should share INSTANCE.
 */
public final class ScanningState extends ResultState {
    public static final ScanningState INSTANCE = new ScanningState();
}
