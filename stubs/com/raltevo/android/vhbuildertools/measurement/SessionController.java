/*
 * Play services measurement's session part (internal, not served): a plain stand-in with the task
 * it has posted, which measurement/TaskRunnable clears once it has run.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class SessionController extends MeasurementHelper {
    /** The posted task not yet run, or null. */
    public Runnable pendingTask;

    public SessionController(MeasurementController controller) {
        super(controller);
    }
}
