/*
 * Listener with a single onInterval callback taking a long value.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

public interface IntervalListener extends ListenerBase {

    void onInterval(long j);
}
