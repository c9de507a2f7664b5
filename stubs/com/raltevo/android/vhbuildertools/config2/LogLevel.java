/*
 * Stands in for the script interpreter's log levels (in no file), which a script names by number in its
 * log call (`config2/LogFunction.java`). Numbered as Android's log priorities, as the levels write there.
 */
package com.raltevo.android.vhbuildertools.config2;

import android.util.Log;

public enum LogLevel {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }

    /** The level with that number; any other number is INFO, the level of a log call that names none. */
    public static LogLevel fromInt(int priority) {
        for (LogLevel level : values()) {
            if (level.priority == priority) return level;
        }
        return INFO;
    }
}
