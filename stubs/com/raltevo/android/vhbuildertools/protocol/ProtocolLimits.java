/*
 * Tealium's Kotlin companion objects (not served), which the release build merged into one class whose
 * first constructor argument picks the companion (the second is the unused default-constructor marker).
 * resource.Cookie and batching.BatchingConstants only create theirs; no member is called: a plain
 * stand-in with that constructor.
 */
package com.raltevo.android.vhbuildertools.protocol;

public final class ProtocolLimits {
    public final int kind;

    public ProtocolLimits(int kind, int marker) {
        this.kind = kind;
    }
}
