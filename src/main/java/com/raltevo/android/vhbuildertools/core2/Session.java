/*
 * Holds a session's id, last event time, event count and started flag, with equality and hashing
 * over all four fields. Only the id is final. The other three are public and mutable, so a
 * Session's hash and equality change when they are updated, which matters if one is stored as a
 * key or set element.
 */
package com.raltevo.android.vhbuildertools.core2;

import com.raltevo.android.vhbuildertools.composables.HashCombiner;
import com.raltevo.android.vhbuildertools.sensing.ComposeUtils;

public final class Session {
    public final long sessionId;
    public long lastEventTime;
    public int eventCount;
    public boolean sessionStarted;

    /**
     * Parameter order differs from field order: eventCount comes first, before sessionId.
     */
    public Session(int eventCount, long sessionId, long lastEventTime, boolean sessionStarted) {
        this.sessionId = sessionId;
        this.lastEventTime = lastEventTime;
        this.eventCount = eventCount;
        this.sessionStarted = sessionStarted;
    }

    public final int hashCode() {
        // Fields are folded into the hash in the order id, last event time, count, flag, each step
        // receiving the running value and 31.
        int idHash = Long.hashCode(this.sessionId) * 31;
        int timeHash = ComposeUtils.addLongHash(this.lastEventTime, idHash, 31);
        int countHash = HashCombiner.addIntHash(this.eventCount, timeHash, 31);
        int started = this.sessionStarted ? 1 : 0;
        // started is 1 or 0, so this adds 1 for a started session and 0 otherwise.
        return countHash + (started != 0 ? 1 : started);
    }

    /**
     * Compares the same four fields that hashCode uses, so equal sessions hash equally.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Session)) {
            return false;
        }
        if (this.sessionId != ((Session)object).sessionId) {
            return false;
        }
        if (this.lastEventTime != ((Session)object).lastEventTime) {
            return false;
        }
        if (this.eventCount != ((Session)object).eventCount) {
            return false;
        }
        return this.sessionStarted == ((Session)object).sessionStarted;
    }

    /**
     * Example output: Session(id=5, lastEventTime=1000, eventCount=2, sessionStarted=true).
     */
    public final String toString() {
        long id = this.sessionId;
        long lastTime = this.lastEventTime;
        int count = this.eventCount;
        boolean started = this.sessionStarted;
        StringBuilder stringBuilder = new StringBuilder("Session(id=");
        stringBuilder.append(id);
        stringBuilder.append(", lastEventTime=");
        stringBuilder.append(lastTime);
        stringBuilder.append(", eventCount=");
        stringBuilder.append(count);
        stringBuilder.append(", sessionStarted=");
        stringBuilder.append(started);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
