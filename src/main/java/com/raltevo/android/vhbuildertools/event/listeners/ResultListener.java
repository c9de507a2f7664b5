/*
 * Listener whose handleResult takes a TrackedEvent and returns Kotlin's Unit rather than void.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import kotlin.Unit;

import com.raltevo.android.vhbuildertools.events.TrackedEvent;

public interface ResultListener extends ListenerBase {

    Unit handleResult(TrackedEvent trackedEvent);
}
