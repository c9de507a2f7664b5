/*
 * Deferred task that carries a long and hands it to its target when run. Kind 0 calls execute on a
 * DelayedAction. Any other kind passes the value to the owning MeasurementController's tracker and
 * then clears the session's pendingTask.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final MeasurementHelper target;
    public final long value;

    public TaskRunnable(MeasurementHelper target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int currentKind = kind;
        long currentValue = value;
        MeasurementHelper measurementHelper = target;
        // Each branch casts target to its own type, so a target that does not match kind raises
        // ClassCastException.
        switch (currentKind) {
            case 0:
                ((DelayedAction) measurementHelper).execute(currentValue);
                return;
            default:
                SessionController sessionController = (SessionController) measurementHelper;
                ((MeasurementController) sessionController.owner).getTracker().track(currentValue);
                // pendingTask is cleared only after track returns. If track throws, pendingTask
                // stays set.
                sessionController.pendingTask = null;
                return;
        }
    }
}
