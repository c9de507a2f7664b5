/*
 * Short name of androidx.core ContextCompat's static lock (its inlined callers read it before a
 * system-service lookup).
 */
package com.raltevo.android.vhbuildertools.compat;

public final class ContextCompatState {
    private ContextCompatState() {}

    public static final Object lock = new Object();
}
