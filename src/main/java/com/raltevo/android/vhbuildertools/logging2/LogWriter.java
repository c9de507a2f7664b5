/*
 * Declares the warning and error calls that loggers in this program supply; Slf4jLogWriter
 * forwards each one to SLF4J.
 */
package com.raltevo.android.vhbuildertools.logging2;

public interface LogWriter {
    void warnPair(String message, Comparable first, Comparable second);

    void error(String message);

    void error(String message, Object arg1, Object arg2);

    void error(String message, Throwable throwable);

    void logDuplicateFlag(Object flag);

    void warn(String message);

    void warn(String message, Object arg);
}
