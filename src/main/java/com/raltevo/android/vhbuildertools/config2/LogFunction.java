/*
 * Script function "log" that evaluates its arguments and passes a level, a message and up to three
 * extra strings to the EventLogger behind LogContext. Each call also passes the two send flags
 * fixed at construction, and every call returns NONE.
 */
package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.logging.EventLogger;
import com.raltevo.android.vhbuildertools.script.SystemStateHolder;
import com.raltevo.android.vhbuildertools.util.ParcelWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends ScriptFunction {
    public final LogContext logger;
    public final boolean sendAll;
    public final boolean sendRemote;

    public LogFunction(LogContext logContext, boolean sendAll, boolean sendRemote) {
        super("log");
        this.logger = logContext;
        this.sendAll = sendAll;
        this.sendRemote = sendRemote;
    }

    @Override // com.raltevo.android.vhbuildertools.config2.ScriptFunction
    public final ScriptValue call(SystemStateHolder systemStateHolder, List list) {
        ParcelWriter.requireMinArgCount("log", 1, list);
        int size = list.size();
        EmptyValue result = ScriptValue.NONE;
        // A single argument is logged as an INFO message with no extra arguments.
        if (size == 1) {
            ((EventLogger) this.logger.delegate).log(LogLevel.INFO, systemStateHolder.evaluate((ScriptValue) list.get(0)).asString(), Collections.emptyList(), this.sendAll, this.sendRemote);
            return result;
        }
        // With two or more arguments, the first is read as a number, converted by toInt and mapped
        // by LogLevel.fromInt.
        LogLevel level = LogLevel.fromInt(ParcelWriter.toInt(systemStateHolder.evaluate((ScriptValue) list.get(0)).asDouble()));
        String message = systemStateHolder.evaluate((ScriptValue) list.get(1)).asString();
        if (list.size() == 2) {
            ((EventLogger) this.logger.delegate).log(level, message, Collections.emptyList(), this.sendAll, this.sendRemote);
        } else {
            ArrayList args = new ArrayList();
            // Extra arguments stop before index 5, so at most three are passed; e.g. seven
            // arguments log indices 2, 3 and 4, and 5 and 6 are never evaluated.
            int end = Math.min(list.size(), 5);
            for (int i = 2; i < end; i++) {
                args.add(systemStateHolder.evaluate((ScriptValue) list.get(i)).asString());
            }
            ((EventLogger) this.logger.delegate).log(level, message, args, this.sendAll, this.sendRemote);
        }
        return result;
    }
}
