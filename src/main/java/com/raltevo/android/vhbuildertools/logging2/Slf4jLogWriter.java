/*
 * Implements LogWriter by passing each call unchanged to an SLF4J logger named after the class
 * given at construction.
 */
package com.raltevo.android.vhbuildertools.logging2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Slf4jLogWriter implements LogWriter {
    public final Logger logger;

    public Slf4jLogWriter(Class cls) {
        this.logger = LoggerFactory.getLogger(cls);
    }

    @Override
    public final void error(String message) {
        this.logger.error(message);
    }

    @Override
    public final void logDuplicateFlag(Object packetIdentifier) {
        // SLF4J puts the identifier into the {} placeholder, so a value of 7 logs "...resent
        // PUBLISH (7)".
        this.logger.error("DUP flag must be set for a resent PUBLISH ({})", packetIdentifier);
    }

    @Override
    public final void warn(String message) {
        this.logger.warn(message);
    }

    @Override
    public final void error(String message, Throwable throwable) {
        // Passing the throwable as its own argument lets SLF4J log its stack trace.
        this.logger.error(message, throwable);
    }

    @Override
    public final void warn(String message, Object arg) {
        this.logger.warn(message, arg);
    }

    @Override
    public final void error(String message, Object arg1, Object arg2) {
        this.logger.error(message, arg1, arg2);
    }

    @Override
    public final void warnPair(String message, Comparable first, Comparable second) {
        // The two comparables fill the message's first two {} placeholders, in order.
        this.logger.warn(message, first, second);
    }
}
