package com.raltevo.android.vhbuildertools.connectionstate;

/**
 * A stateless singleton; always use INSTANCE.
 */
public final class ReadyState extends ActiveState {
    public static final ReadyState INSTANCE = new ReadyState();
}
