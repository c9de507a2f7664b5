/*
 * Stands in for the logger the tag-manager script's log function (`config2/LogFunction.java`) writes to
 * (not served; in no file): a line at a level, with up to three arguments, and whether it goes to every
 * listener and to the remote log.
 */
package com.raltevo.android.vhbuildertools.logging;

import com.raltevo.android.vhbuildertools.config2.LogLevel;

import java.util.List;

public interface EventLogger {
    void log(LogLevel level, String message, List arguments, boolean sendAll, boolean sendRemote);
}
