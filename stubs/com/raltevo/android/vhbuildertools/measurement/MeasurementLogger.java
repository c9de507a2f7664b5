/*
 * Play services measurement's logger (not served): a small stand-in writing to Android's log, with
 * the verbose channel measurement/PlayStoreVersionChecker uses.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.util.Log;

public final class MeasurementLogger {
    private static final String TAG = "Measurement";

    public final Channel verbose = new Channel(Log.VERBOSE);

    /** One log level. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, TAG, message);
        }

        /** The release build's form puts the argument first. */
        public void logWithArg(Object argument, String message) {
            Log.println(priority, TAG, message + ": " + argument);
        }
    }

    // Play services measurement's remaining copies (ServiceConnectedTask, DeepLinkLogger).
    public final Channel debug = new Channel(Log.DEBUG);

    public boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }
}
