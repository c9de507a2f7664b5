/*
 * Listener with a single onTimeout callback taking a long value.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

public interface TimeoutListener extends ListenerBase {

    void onTimeout(long j);
}
