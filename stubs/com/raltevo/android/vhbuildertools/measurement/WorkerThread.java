/*
 * Play services measurement's worker thread (internal, not served): a plain stand-in. It starts no
 * thread of its own: the parts' work runs on the thread that made the central object, and the
 * copies' "must run on the worker thread" check holds callers to that thread.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class WorkerThread {
    private final Thread thread = Thread.currentThread();

    /** Called before a part's work (measurement/MeasurementHelper); nothing to prepare here. */
    public void onInitialize() {
    }

    /** Throws when called from any thread other than the worker's. */
    public void assertThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from the measurement worker thread");
        }
    }
}
