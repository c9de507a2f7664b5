/*
 * Mutable holder of five long counters and times, each starting at 0.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class TimestampSnapshot {
    public long totalBytes;
    public long sentCount;
    public long firstSentTime;
    public long lastSentTime;
    public long failedCount;
}
