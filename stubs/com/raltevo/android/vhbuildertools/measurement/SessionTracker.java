/*
 * Play services measurement's session tracker (internal, not served): a plain stand-in the central
 * object (MeasurementController) hands out; measurement/TaskRunnable passes it the time a
 * session's posted task ran with, which it keeps as the last tracked time.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class SessionTracker {
    /** The last time tracked, 0 before any. */
    public long lastTrackedTime;

    public void track(long time) {
        lastTrackedTime = time;
    }
}
