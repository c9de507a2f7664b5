/*
 * Play services measurement's central object (not served), which hands its parts to the release
 * build's measurement classes: a plain stand-in with the app context and logger
 * measurement/PlayStoreVersionChecker uses, and the check that a part exists before it is used.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.content.Context;

public final class MeasurementController {
    public final Context context;
    public final MeasurementLogger logger;

    public MeasurementController(Context context, MeasurementLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
