/*
 * Play services measurement's part that runs an action at a given time (internal, not served): a
 * plain stand-in base. measurement/TaskRunnable (kind 0) hands it the time it was posted with.
 */
package com.raltevo.android.vhbuildertools.measurement;

public abstract class DelayedAction extends MeasurementHelper {
    public DelayedAction(MeasurementController controller) {
        super(controller);
    }

    public abstract void execute(long value);
}
