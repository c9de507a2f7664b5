/*
 * Listener receiving a TrackedEvent through a single onMessage callback.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import com.raltevo.android.vhbuildertools.events.TrackedEvent;

public interface MessageListener extends ListenerBase {

    void onMessage(TrackedEvent trackedEvent);
}
