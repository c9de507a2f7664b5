/*
 * Listener with one callback taking a TrackedEvent to handle.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import com.raltevo.android.vhbuildertools.events.TrackedEvent;

public interface EventListener2 extends ListenerBase {

    void handleEvent(TrackedEvent trackedEvent);
}
