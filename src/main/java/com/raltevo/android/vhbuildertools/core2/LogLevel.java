/*
 * Ranks four log levels by integer value: 2, 4 and 7, with SILENT at Integer.MAX_VALUE, the
 * highest possible int.
 */
package com.raltevo.android.vhbuildertools.core2;

public enum LogLevel {
    DEV(2),
    QA(4),
    PROD(7),
    SILENT(Integer.MAX_VALUE);
    
    public static final LogLevelCompanion Companion = new LogLevelCompanion();
    private final int level;

    private LogLevel(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return this.level;
    }
}
