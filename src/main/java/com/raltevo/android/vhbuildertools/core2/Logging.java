/*
 * Keeps process-wide logging objects in static fields; logLevel alone is mutable and starts at
 * DEV.
 */
package com.raltevo.android.vhbuildertools.core2;

public abstract class Logging {
    public static final Logger2 logger = new Logger2();
    public static LogLevel logLevel = LogLevel.DEV;
    public static final LogHandler handler = new LogHandler();
}
