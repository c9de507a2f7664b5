/*
 * Read and write access to an event's identity, timing and attribute map.
 */
package com.raltevo.android.vhbuildertools.events;

import java.util.Map;

public interface TrackedEvent {
    Map getAttributes();

    Long getTimestamp();

    String getId();

    Object get();

    void putAttributes(Map map);
}
