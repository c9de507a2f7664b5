/*
 * Listener with two callbacks: onCommand receives a Command and onReply receives a TrackedEvent.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import com.raltevo.android.vhbuildertools.commands.Command;
import com.raltevo.android.vhbuildertools.events.TrackedEvent;

public interface ReplyListener extends ListenerBase {

    void onCommand(Command command);

    void onReply(TrackedEvent trackedEvent);
}
